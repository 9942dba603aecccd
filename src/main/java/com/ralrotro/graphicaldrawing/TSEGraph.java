package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.complexity.TSENestingManager;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEventData;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEventData;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSEGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A TSEGraph is a drawing of a TSGraph. A TSEGraph contains drawing objects
 * such as TSENodes and TSEEdges. The class functionality includes managing the
 * selection states of the child objects. In addition, the class holds data
 * common to all TSEGraphs, such as tool tip text and a URL.
 */
public class TSEGraph
        extends TSDGraph
        implements TSEObject, TSEInspectable
{

    /**
     * Property identifier used to identify properties related to the "name" of
     * the graph.
     * This property is used in conjunction with the {@link TSEInspectable} UI.
     */
    public static TSEInspectorPropertyID NAME_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle()
                    .getStringSafely("Name"), 
                    TSEGraph.stringClass == null ? (TSEGraph.stringClass = loadClass("java.lang.String")) :
                        TSEGraph.stringClass);

    /**
     * Property identifier used to identify properties related to the tool tip
     * text of the graph. This property is used in conjunction with the
     * {@link TSEInspectable} UI.
     */
    public static TSEInspectorPropertyID TOOLTIP_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
                    "Tooltip"), 
                    TSEGraph.stringClass == null ? (TSEGraph.stringClass = loadClass("java.lang.String")) :
                        TSEGraph.stringClass);

    /**
     * Property identifier used to identify properties related to the URL of the
     * graph. This property is used in conjunction with the {@link TSEInspectable}
     * UI.
     */
    public static TSEInspectorPropertyID URL_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
                    "URL"), 
                    TSEGraph.stringClass == null ? (TSEGraph.stringClass = loadClass("java.lang.String")) :
                        TSEGraph.stringClass);

    /**
     * Property identifier used to identify properties related to the number of
     * nodes in the graph. This property is used in conjunction with the
     * {@link TSEInspectable} UI.
     */
    public static TSEInspectorPropertyID NODES_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
                    "Nodes"), 
                    TSEGraph.integerClass == null ? (TSEGraph.integerClass = loadClass("java.lang.Integer")) :
                        TSEGraph.integerClass);

    /**
     * Property identifier used to identify properties related to the number of
     * edges in the graph. This property is used in conjunction with the
     * {@link TSEInspectable} UI.
     */
    public static TSEInspectorPropertyID EDGES_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
                    "Edges"), 
                    TSEGraph.integerClass == null ? (TSEGraph.integerClass = loadClass("java.lang.Integer")) :
                        TSEGraph.integerClass);

    /**
     * Property identifier used to identify properties related to the number of
     * labels in the graph. This property is used in conjunction with the
     * {@link TSEInspectable} UI.
     */
    public static TSEInspectorPropertyID LABELS_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
                    "Labels"), 
                    TSEGraph.integerClass == null ? (TSEGraph.integerClass = loadClass("java.lang.Integer")) :
                        TSEGraph.integerClass);

    /**
     * Property identifier used to identify properties related to the number of
     * child drawings of the graph. This property is used in conjunction with the
     * {@link TSEInspectable} UI.
     */
    public static TSEInspectorPropertyID CHILD_DRAWINGS_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
                    "Child_Drawings"), 
                    TSEGraph.integerClass == null ? (TSEGraph.integerClass = loadClass("java.lang.Integer")) :
                        TSEGraph.integerClass);

    /** The UI of the graph */
    TSEGraphUI graphUI;

    /** Has the graph been dragged? */
    boolean dragged;

    /** Has the graph been selected? */
    boolean selected;

    /** A list of selected nodes. */
    List selectedNodesList;

    /** A list of selected edges. */
    List selectedEdgesList;

    /** A list of selected edge labels. */
    List selectedEdgeLabelsList;

    /** A list of selected node labels. */
    List selectedNodeLabelsList;

    /** A list of selected connector labels. */
    List selectedConnectorLabelsList;

    /** A list of selected path nodes. */
    List selectedPNodesList;

    /** A list of selected connectors. */
    List selectedConnectorsList;

    /**
     * The original visible bounds of the graph in world coordinates.
     */
    TSConstRect originalWorldBounds = null;
    
    /** A URL that can be associated with a graph. */
    URL url;

    /** The tool tip text. */
    String tooltipText = null;

    /**
     * Creates a <code>TSEGraph</code> object with default values.
     */
    protected TSEGraph()
    {

    }

    /**
    * Initialization of the <code>TSEGraph</code>. Creates a default UI object
    * initializes the default values for selection status, and classes
    * representing the selected objects
     */
    protected void initGraphObject()
    {
        // The superclass is initialized first; the UI and the selection lists are set up on top of
        // it.
        super.initGraphObject();

        setUI(newGraphUI());

        selected = false;
        // Each selection list starts empty, so the hasSelected checks report false until something
        // is selected.
        selectedNodesList = new ObjectList();
        selectedEdgesList = new ObjectList();
        selectedEdgeLabelsList = new ObjectList();
        selectedConnectorLabelsList = new ObjectList();
        selectedNodeLabelsList = new ObjectList();
        selectedPNodesList = new ObjectList();
        selectedConnectorsList = new ObjectList();
    }

    /**
     * Called by initGraphObject() to create the UI of the graph. This method
     * could be overridden to return a custom graph UI object.
     * 
     * @return The newly created TSEGraphUI instance.
     */
    protected TSEGraphUI newGraphUI()
    {
        return new TSEDefaultGraphUI();
    }

    /**
     * Returns a new node instance of type TSENode. If a subclass of TSNode is
     * needed, it could be returned as the returned instance here.
     */
    protected TSNode newNode()
    {
        return new TSENode();
    }

    /**
     * Returns a new node instance of type TSENode. If a subclass of TSNode is
     * needed, it could be returned as the returned instance here.
     */
    protected TSNode newNode(int id)
    {
        return new TSENode();
    }

    /**
     * Deselects all objects and then empties the topology of the current
     * graph.
     */
    public void emptyTopology()
    {
        // Members are deselected before the topology is emptied so the selection lists do not keep
        // references to removed objects.
        deselectAll();

        super.emptyTopology();
    }

    /**
     * Gets the UI that is used to draw the object.
     * 
     * @return The UI that is used to draw the graph.
     */
    public TSEObjectUI getUI()
    {
        return graphUI;
    }

    /**
     * Gets the TSEGraphUI which is the UI that is used to draw this graph
     * object.
     * 
     * @return The TSEGraphUI that is used to draw the graph.
     */
    public TSEGraphUI getGraphUI()
    {
        return graphUI;
    }

    /**
     * Sets the UI that is used to draw the object.
     * 
     * @param ui The UI that is used to draw the object.
     */
    public void setUI(TSEObjectUI ui)
    {
        // A UI that is not a TSEGraphUI is ignored and leaves the current UI in place, with no
        // error.
        if(ui instanceof TSEGraphUI)
        {
            graphUI = (TSEGraphUI) ui;
            // The UI is told its owner so it can draw and query this graph.
            graphUI.setOwner(this);
        }
    }

    /**
     * Sets the graph provided to be either viewable or unviewable. When the
     * viewability is set to <code>false</code>, all selected objects of the
     * graph are deselected, and the affected intergraph edges that are no
     * longer viewable, together with their path nodes and labels, are
     * deselected as well.
     * 
     * @param viewable A <code>boolean</code> with <code>true</code> to make the
     *            <code>TSDGraphObject</code> viewable; with <code>false</code>
     *            to make it unviewable.
     */
    public void setViewability(boolean viewable)
    {
        super.setViewability(viewable);

        if(!viewable)
        {
            // Deselection runs only when something is selected, to avoid firing selection work on
            // an already clear graph.
            if(hasSelected())
            {
                deselectAll();
            }

            TSEGraphManager graphManager = (TSEGraphManager) getOwnerGraphManager();

            // Intergraph drawings are skipped here; for other graphs, edges that crossed into this
            // graph and are now hidden must drop their selection along with their path nodes and
            // labels.
            if(graphManager != null && !isIntergraph())
            {
                List interGraphEdgeList = buildAllAffectedIntergraphEdgeList();
                for(Iterator it = interGraphEdgeList.iterator(); it.hasNext();)
                {
                    TSEEdge edge = (TSEEdge) it.next();
                    // Only edges that became unviewable are cleared; edges still visible through
                    // another graph keep their selection.
                    if(!edge.isViewable())
                    {
                        if(edge.isSelected())
                        {
                            edge.setSelected(false);
                        }

                        if(edge.numberOfPathNodes() > 0)
                        {
                            for(TSEPNode pathNode : (List<TSEPNode>) edge.pathNodes())
                            {
                                if(pathNode.isSelected())
                                {
                                    pathNode.setSelected(false);
                                }
                            }
                        }
                        if(edge.numberOfLabels() > 0)
                        {
                            for(TSEEdgeLabel labelEdge : (List<TSEEdgeLabel>) edge.labels())
                            {
                                if(labelEdge.isSelected())
                                {
                                    labelEdge.setSelected(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles removal of the given drawing object from the graph by updating
     * the hide marks of the object.
     * 
     * @param object the drawing object to be removed.
     */
    public void remove(TSEdge object)
    {
        super.remove(object);

        // update the hide marks of the removed edge
        if(object instanceof TSEEdge)
        {
            ((TSEEdge) object).updateHideMarks();
        }
    }

    /**
     * Callback invoked by a parent graph object after this graph object is
     * inserted into the parent graph.
     * 
     * @param owner the parent graph
     */
    public void onInsert(TSGraphObject owner)
    {
        super.onInsert(owner);
        // The UI is notified after the superclass insert so it sees the graph already attached to
        // its owner.
        TSEObjectUI ui = getUI();
        if(ui != null)
        {
            ui.onOwnerInserted();
        }

        // update node hide marks
        if(numberOfNodes() > 0)
        {
            for(TSENode node : (List<TSENode>) nodes())
            {
                TSENodeUI nodeUI = (TSENodeUI) node.getUI();
                if(nodeUI != null)
                {
                    nodeUI.updateHideMark();
                }
            }
        }
    }

    /**
     * Callback invoked by a parent graph object after this graph object is
     * removed from the parent graph.
     * 
     * @param owner the parent graph.
     */
    public void onRemove(TSGraphObject owner)
    {
        // Selection is cleared before the UI is told and before the superclass removes the graph,
        // while the owner manager is still reachable for setSelected.
        setSelected(false);
        // Every member is deselected so no selection lists still point into a graph that is
        // leaving its parent.
        selectAll(false);
        TSEObjectUI ui = getUI();
        if(ui != null)
        {
            ui.onOwnerRemoved();
        }
        super.onRemove(owner);
    }

    /**
     * Callback invoked by a parent graph object after this graph object is
     * discarded from the parent graph.
     * 
     * @param owner the parent graph.
     */
    public void onDiscard(TSGraphObject owner)
    {
        // The UI is told first, while the graph is still intact, and then the superclass discards
        // it.
        TSEObjectUI ui = getUI();
        if(ui != null)
        {
            ui.onOwnerDiscarded();
        }
        super.onDiscard(owner);
    }

    /**
     * Returns a <code>boolean</code> indicating if the graph is currently
     * selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if the graph is
     *         selected; with <code>false</code> otherwise.
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Sets the selection state of a <code>TSEGraph</code> graph in the overall
     * graph manager.
     * 
     * Note: if <code>select</code> is <code>true</code> any other drawing
     * already selected in the owner graph manager will have their selection
     * state set to <code>false</code>.
     * 
     * @param select A <code>boolean</code> representing the new selection
     *            state of the graph.
     */
    public void setSelected(boolean select)
    {
        // Returning early for an unchanged state avoids firing a selection event and touching the
        // manager's selected graph for nothing.
        if(select == selected)
        {
            return;
        }

        // The owner must be a TSEGraphManager; a graph not yet inserted throws here instead of
        // failing later on a null manager.
        TSEGraphManager graphManager = (TSEGraphManager) getOwner();

        if(graphManager == null)
            throw new IllegalStateException("graph has no owner");

        TSESelectionChangeEvent event = new TSESelectionChangeEvent(
                1L, new TSESelectionChangeEventData(this,
                                                    select));

        // The first fire acts as a veto check: when it returns false the selection change is
        // abandoned and no state changes.
        if(fireEvent(event, true))
        {
            // Coalescing is forced on while the old graph is deselected and this one selected,
            // then restored to its earlier value so a caller's coalesce state is preserved.
            boolean coalesce = isCoalesce();
            setCoalesce(true);
            if(select)
            {
                // Deselect the previously selected graph
                TSEGraph selectedGraph = graphManager.selectedGraph();
                if(selectedGraph != null)
                {
                    selectedGraph.setSelected(false);
                }

                selected = true;
                // The manager's field is written directly to record this graph as the single
                // selected graph.
                graphManager.selectedGraph = this;
            }
            else
            {
                selected = false;
                graphManager.selectedGraph = null;
            }
            // The second fire announces the change after the state has been updated.
            fireEvent(event);
            setCoalesce(coalesce);
        }
    }

    /**
     * Returns <code>true</code> if the graph is being dragged, and
     * <code>false</code> otherwise.
     * 
     * @return Whether or not the graph is being dragged.
     */
    public boolean isDragged()
    {
        return dragged;
    }

    /**
     * Sets whether the graph is being dragged.
     * 
     * @param dragged <code>true</code> means that the graph is being dragged,
     *            and <code>false</code> means that it isn't being dragged.
     */
    public void setDragged(boolean dragged)
    {
        this.dragged = dragged;
    }

    /**
     * Checks to see if any <code>TSGraphMember</code> object belonging to this
     * currently selected graph are currently selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if any object
     *         belonging to the graph is selected; with <code>false</code>
     *         otherwise.
     */
    public boolean hasSelected()
    {
        return hasSelectedEdges() || hasSelectedNodes() || hasSelectedEdgeLabels()
                || hasSelectedNodeLabels() || hasSelectedConnectorLabels() || hasSelectedPathNodes()
                || hasSelectedConnectors();
    }

    /**
     * Checks to see whether any nodes belonging to this graph are currently
     * selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if nodes belonging
     *         to the graph are selected; with <code>false</code> otherwise.
     */
    public boolean hasSelectedNodes()
    {
        return !selectedNodesList.isEmpty();
    }

    /**
     * Checks to see whether any edges belonging to this currently selected
     * graph are currently selected.
     * 
     * @param checkHideEdge Indicates that hide edges should be considered when
     *            returning the result.
     * @return A <code>boolean</code> with <code>true</code> if the edges are
     *         selected; with <code>false</code> otherwise.
     */
    public boolean hasSelectedEdges(boolean checkHideEdge)
    {
        boolean hasSelectedEdges = !selectedEdgesList.isEmpty();
        // With checkHideEdge false, meta edges are ignored: the result is true only if at least
        // one selected edge is not a meta edge.
        if(hasSelectedEdges && !checkHideEdge)
        {
            hasSelectedEdges = false;
            Iterator selectedEdges = selectedEdgesList.iterator();
            // The scan stops at the first non-meta edge found.
            while(!hasSelectedEdges && selectedEdges.hasNext())
            {
                hasSelectedEdges = !((TSEEdge) selectedEdges.next()).isMetaEdge();
            }
        }
        return hasSelectedEdges;
    }

    /**
     * Checks to see whether any edges belonging to this currently selected
     * graph are currently selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if the edges are
     *         selected; with <code>false</code> otherwise.
     */
    public boolean hasSelectedEdges()
    {
        return hasSelectedEdges(true);
    }

    /**
     * Checks to see whether any edge labels belonging to this currently
     * selected graph are currently selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if edge labels are
     *         selected; with <code>false</code> otherwise.
     */
    public boolean hasSelectedEdgeLabels()
    {
        return hasSelectedEdgeLabels(true);
    }

    /**
     * Checks to see whether any edge labels belonging to this currently
     * selected graph are currently selected.
     * 
     * @param checkHideEdge Indicates that hide edges should be considered when
     *            returning the result.
     * @return A <code>boolean</code> with <code>true</code> if labels belonging
     *         to the graph are selected; with <code>false</code> otherwise.
     */
    public boolean hasSelectedEdgeLabels(boolean checkHideEdge)
    {
        boolean hasSelectedEdgeLabels = !selectedEdgeLabelsList.isEmpty();
        // With checkHideEdge false, a label counts only if its owning edge is not a meta edge.
        // Each selected label's owner must be a TSEEdge or the cast fails.
        if(hasSelectedEdgeLabels && !checkHideEdge)
        {
            hasSelectedEdgeLabels = false;
            Iterator edgeLabels = selectedEdgeLabelsList.iterator();
            while(!hasSelectedEdgeLabels && edgeLabels.hasNext())
            {
                hasSelectedEdgeLabels = !((TSEEdge) ((TSEEdgeLabel) edgeLabels.next()).getOwner()).isMetaEdge();
            }
        }
        return hasSelectedEdgeLabels;
    }

    /**
     * Checks to see whether any node labels belonging to this currently
     * selected graph are currently selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if node labels
     *         belonging to the graph are selected; with <code>false</code>
     *         otherwise.
     */
    public boolean hasSelectedNodeLabels()
    {
        return !selectedNodeLabelsList.isEmpty();
    }

    /**
     * Checks to see whether any connector labels belonging to this currently
     * selected graph are currently selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if connector labels
     *         are selected; with <code>false</code> otherwise.
     */
    public boolean hasSelectedConnectorLabels()
    {
        return !selectedConnectorLabelsList.isEmpty();
    }

    /**
     * Checks to see whether any pathnodes belonging to this currently selected
     * graph are currently selected.
     * 
     * @param checkHideEdge Indicates that hide edges should be considered when
     *            returning the result.
     * @return A <code>boolean</code> with <code>true</code> if pathnodes
     *         belonging to the graph are selected; with <code>false</code>
     *         otherwise.
     */
    public boolean hasSelectedPathNodes(boolean checkHideEdge)
    {
        boolean hasSelectedPathNodes = !selectedPNodesList.isEmpty();
        // With checkHideEdge false, a path node counts only if its owning edge is not a meta edge.
        // Each path node's owner must be a TSEEdge.
        if(hasSelectedPathNodes && !checkHideEdge)
        {
            hasSelectedPathNodes = false;
            Iterator pathNodes = selectedPNodesList.iterator();
            while(!hasSelectedPathNodes && pathNodes.hasNext())
            {
                hasSelectedPathNodes = !((TSEEdge) ((TSEPNode) pathNodes.next()).getOwner()).isMetaEdge();
            }
        }
        return hasSelectedPathNodes;
    }

    /**
     * Checks to see whether any pathnodes belonging to this currently selected
     * graph are currently selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if pathnodes
     *         belonging to the graph are selected; with <code>false</code>
     *         otherwise.
     */
    public boolean hasSelectedPathNodes()
    {
        return hasSelectedPathNodes(true);
    }

    /**
     * Checks if a connector belonging to this graph is currently selected.
     * 
     * @return A <code>boolean</code> with <code>true</code> if any connectors
     *         belonging to the graph are selected; with <code>false</code>
     *         otherwise.
     */
    public boolean hasSelectedConnectors()
    {
        return !selectedConnectorsList.isEmpty();
    }

    /**
     * Returns the total of all selected objects.
     * 
     * @return An <code>int</code> represting the sum of all the objects
     *         currently selected.
     */
    public int numberOfSelectedObjects()
    {
        // This adds up the raw list sizes, so meta edges and their labels and path nodes are
        // counted too.
        return selectedEdges().size() + selectedNodes().size()
                + selectedEdgeLabels().size() + selectedNodeLabels().size()
                + selectedConnectorLabels().size() + selectedPathNodes().size()
                + selectedConnectors().size();
    }

    /**
     * Returns the list of selected nodes that belong to the graph.
     * 
     * @return A <code>List</code> containing the selected nodes.
     */
    public List selectedNodes()
    {
        return selectedNodesList;
    }

    /**
     * Returns the list of selected edges that belong to the graph.
     * 
     * @return A <code>List</code> containing the selected edges.
     */
    public List selectedEdges()
    {
        return selectedEdgesList;
    }

    /**
     * Returns the list of selected edge labels that belong to the graph.
     * 
     * @return A <code>List</code> containing the selected edge labels.
     */
    public List selectedEdgeLabels()
    {
        return selectedEdgeLabelsList;
    }

    /**
     * Returns the list of selected node labels that belong to the graph.
     * 
     * @return A <code>List</code> containing the selected node labels.
     */
    public List selectedNodeLabels()
    {
        return selectedNodeLabelsList;
    }

    /**
     * Returns the list of selected connector labels that belong to the graph.
     * 
     * @return A <code>List</code> containing the selected connector labels.
     */
    public List selectedConnectorLabels()
    {
        return selectedConnectorLabelsList;
    }

    /**
     * Returns the list of selected pathnodes that belong to the graph.
     * 
     * @return A <code>List</code> containing the selected pathnodes.
     */
    public List selectedPathNodes()
    {
        return selectedPNodesList;
    }

    /**
     * Returns the list of selected connectors that belong to the graph.
     * 
     * @return A <code>List</code> containing the selected connectors.
     */
    public List selectedConnectors()
    {
        return selectedConnectorsList;
    }

    /**
     * Selects the objects of all classes represented by a
     * <code>TSGraphMember</code> object.
     * 
     * @param select A <code>boolean</code> indicating whether each
     *            <code>TSGraphMember</code> should be selected (or not).
     */
    public void selectAll(boolean select)
    {
        selectAllEdges(select);
        selectAllNodes(select);
        selectAllEdgeLabels(select);
        selectAllNodeLabels(select);
        selectAllConnectorLabels(select);
        selectAllPathNodes(select);
        selectAllConnectors(select);
    }

    /**
     * Sets each node drawng object's selection state to either true or false.
     * 
     * @param select A <code>boolean</code> indicating if each
     *            <code>TSENode</code> object should be selected or not.
     */
    public void selectAllNodes(boolean select)
    {
        selectAllNodes(select, null);
    }

    /**
     * Selects or deselects every node except the given exempt object; a null or non-node object
     * exempts nothing.
     */
    public void selectAllNodes(boolean select, TSEObject object)
    {
        boolean objectIsNode = object instanceof TSENode;
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        if(select)
        {
            for(TSENode node : (List<TSENode>) nodes())
            {
                // leave the exempt node untouched
                if(objectIsNode && node == object)
                    continue;
                node.setSelected(select);
            }
        }
        else
        {
            List selected = selectedNodes();
            // The index only advances when deselecting left the list size unchanged. Deselecting
            // an item removes it from this same list, which shifts the next item into the current
            // index, so advancing then would skip it. The exempt object is never removed, so the
            // index steps past it.
            for(int index = 0; index < selected.size();)
            {
                TSENode item = (TSENode) selected.get(index);
                // The size is captured before setSelected so the loop can detect whether the call
                // removed the item from the list.
                int itemCount = selected.size();
                if(!objectIsNode || object != item)
                    item.setSelected(false);
                if(itemCount == selected.size())
                    index++;
            }
        }
        setCoalesce(oldCoalesce);
    }

    /**
     * Sets each edge drawing object's selection state to either true or false.
     * 
     * @param select <code>true</code> to select each <code>TSEEdge</code>
     *            object, or false if it should be deselected.
     */
    public void selectAllEdges(boolean select)
    {
        selectAllEdges(select, null);
    }

    /**
     * Selects or deselects every edge except the given exempt object; a null or non-edge object
     * exempts nothing.
     */
    public void selectAllEdges(boolean select, TSEObject object)
    {
        boolean objectIsEdge = object instanceof TSEEdge;
        // If this is a drawing that contains intergraph edges in the owning
        // graph manager, only the intergraph edges that are currently viewable
        // should be selected.
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        if(select)
        {
            Iterator objects;

            // An intergraph drawing holds its edges as disconnected edges, so those are the ones
            // iterated when selecting.
            if(isIntergraph())
                objects = disconnectedEdges().iterator();
            else
                objects = edges().iterator();

            while(objects.hasNext())
            {
                TSEEdge edge = (TSEEdge) objects.next();
                // Hidden edges are never selected by this sweep.
                if(edge.isViewable() && 
                        (!objectIsEdge || edge != object))
                    edge.setSelected(select);
            }
        }
        else
        {
            List selected = selectedEdges();
            // The index advances only when the list did not shrink, because a deselected edge
            // leaves this list and the next edge moves into its slot.
            for(int index = 0; index < selected.size();)
            {
                TSEEdge item = (TSEEdge) selected.get(index);
                int itemCount = selected.size();
                if(!objectIsEdge || object != item)
                    item.setSelected(false);
                if(itemCount == selected.size())
                    index++;
            }
        }
        setCoalesce(oldCoalesce);
    }

    /**
     * Sets each edge label drawing object's selection state to either true or
     * false.
     * 
     * @param select <code>true</code> to select each
     *            <code>TSEEdgeLabel</code> object, or false if it should be
     *            deselected.
     */
    public void selectAllEdgeLabels(boolean select)
    {
        selectAllEdgeLabels(select, null);
    }

    /**
     * Selects or deselects every edge label except the exempt object; labels of unviewable edges
     * are left unselected.
     */
    public void selectAllEdgeLabels(boolean select, TSEObject object)
    {
        boolean objectIsLabel = object instanceof TSEEdgeLabel;
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        if(select)
        {
            Iterator objects;

            if(isIntergraph())
                objects = disconnectedEdges().iterator();
            else
                objects = edges().iterator();

            while(objects.hasNext())
            {
                TSEEdge edge = (TSEEdge) objects.next();
                if(edge.isViewable())
                {
                    for(TSEEdgeLabel label : (List<TSEEdgeLabel>) edge.labels())
                    {
                        if(!objectIsLabel || label != object)
                        {
                            label.setSelected(select);
                        }
                    }
                }
            }
        }
        else
        {
            List selected = selectedEdgeLabels();
            // The index advances only when the list did not shrink, because a deselected label
            // leaves this list and the next label moves into its slot.
            for(int index = 0; index < selected.size();)
            {
                TSEEdgeLabel item = (TSEEdgeLabel) selected.get(index);
                int itemCount = selected.size();
                if(!objectIsLabel || object != item)
                    item.setSelected(false);
                if(itemCount == selected.size())
                    index++;
            }
        }
        setCoalesce(oldCoalesce);
    }

    /**
     * Sets each node label drawing object's selection state to either true or
     * false.
     * 
     * @param select <code>true</code> to select each
     *            <code>TSENodeLabel</code> object, or false if it should be
     *            deselected.
     */
    public void selectAllNodeLabels(boolean select)
    {
        selectAllNodeLabels(select, null);
    }

    /**
     * Selects or deselects every node label except the exempt object; unlike edges, no viewability
     * check applies to nodes.
     */
    public void selectAllNodeLabels(boolean select, TSEObject object)
    {
        boolean objectIsLabel = object instanceof TSENodeLabel;
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        if(select)
        {
            Iterator nodes = nodes().iterator();
            while(nodes.hasNext())
            {
                TSENode node = (TSENode) nodes.next();
                for(TSENodeLabel nodeLabel : (List<TSENodeLabel>) node.labels())
                {
                    if(!objectIsLabel || nodeLabel != object)
                    {
                        nodeLabel.setSelected(select);
                    }
                }
            }
        }
        else
        {
            List selected = selectedNodeLabels();
            // The index advances only when the list did not shrink, because a deselected label
            // leaves this list and the next label moves into its slot.
            for(int index = 0; index < selected.size();)
            {
                TSENodeLabel item = (TSENodeLabel) selected.get(index);
                int itemCount = selected.size();
                if(!objectIsLabel || object != item)
                    item.setSelected(false);
                if(itemCount == selected.size())
                    index++;
            }
        }
        setCoalesce(oldCoalesce);
    }

    /**
     * Sets each connector label drawing object's selection state to either true
     * or false.
     * 
     * @param select <code>true</code> to select each
     *            <code>TSEConnectorLabel</code> object, or false if it
     *            should be deselected.
     */
    public void selectAllConnectorLabels(boolean select)
    {
        selectAllConnectorLabels(select, null);
    }

    /**
     * Selects or deselects every connector label on every node's connectors except the exempt
     * object.
     */
    public void selectAllConnectorLabels(boolean select, TSEObject object)
    {
        boolean objectIsLabel = object instanceof TSEConnectorLabel;
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        if(select)
        {
            for(TSENode node : (List<TSENode>) nodes())
            {
                Iterator connectors = node.connectors().iterator();
                while(connectors.hasNext())
                {
                    TSEConnector connector = (TSEConnector) connectors.next();
                    for(TSEConnectorLabel label : (List<TSEConnectorLabel>) connector.labels())
                    {
                        if(!objectIsLabel || label != object)
                        {
                            label.setSelected(select);
                        }
                    }
                }
            }
        }
        else
        {
            List selected = selectedConnectorLabels();
            // The index advances only when the list did not shrink, because a deselected label
            // leaves this list and the next label moves into its slot.
            for(int index = 0; index < selected.size();)
            {
                TSEConnectorLabel item = (TSEConnectorLabel) selected.get(index);
                int itemCount = selected.size();
                if(!objectIsLabel || object != item)
                    item.setSelected(false);
                if(itemCount == selected.size())
                    index++;
            }
        }
        setCoalesce(oldCoalesce);
    }

    /**
     * Sets each pathnode drawing object's selection state to either true or
     * false.
     * 
     * @param select <code>true</code> to select each <code>TSEPNode</code>
     *            object, or false if it should be deselected.
     */
    public void selectAllPathNodes(boolean select)
    {
        selectAllPathNodes(select, null);
    }

    /**
     * Selects or deselects every bend path node except the exempt object or the path nodes of an
     * exempt edge.
     */
    public void selectAllPathNodes(boolean select, TSEObject object)
    {
        // An edge may be passed as the exempt object, and then all of that edge's path nodes are
        // spared too, not just a single path node.
        boolean objectIsPathNodeOrEdge = object instanceof TSEPNode
                || object instanceof TSEEdge;
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        if(select)
        {
            Iterator edges;

            if(isIntergraph())
            {
                edges = disconnectedEdges().iterator();
            }
            else
            {
                edges = edges().iterator();
            }

            while(edges.hasNext())
            {
                TSEEdge edge = (TSEEdge) edges.next();
                // Only edges with more than one path edge have bends, so a straight edge
                // contributes no path nodes.
                if(edge.numberOfPathEdges() > 1 && edge.isViewable())
                    for(Iterator pathNodes = edge.bendIterator(); pathNodes.hasNext();)
                    {
                        TSEPNode node = (TSEPNode) pathNodes.next();
                        // The && binds tighter than ||, so a node is touched when there is no
                        // exempt object, or when it is neither the exempt object nor owned by it.
                        if(!objectIsPathNodeOrEdge || node != object
                                && node.getOwner() != object)
                        {
                            node.setSelected(select);
                        }
                    }
            }
        }
        else
        {
            List selected = selectedPathNodes();
            // The index advances only when the list did not shrink, because a deselected path node
            // leaves this list and the next one moves into its slot.
            for(int index = 0; index < selected.size();)
            {
                TSEPNode item = (TSEPNode) selected.get(index);
                int itemCount = selected.size();
                // As in the select branch, && binds first: the item is kept only when it is the
                // exempt object or belongs to the exempt edge.
                if(!objectIsPathNodeOrEdge || item != object
                        && item.getOwner() != object)
                    item.setSelected(false);
                if(itemCount == selected.size())
                    index++;
            }
        }
        setCoalesce(oldCoalesce);
    }

    /**
     * Sets each connector drawng object's selection state to either true or
     * false.
     * 
     * @param select <code>true</code> to select each
     *            <code>TSEConnector</code> object, or false if it should be
     *            deselected.
     */
    public void selectAllConnectors(boolean select)
    {
        selectAllConnectors(select, null);
    }

    /**
     * Selects or deselects every connector on every node except the exempt object.
     */
    public void selectAllConnectors(boolean select, TSEObject object)
    {
        boolean objectIsConnector = object instanceof TSEConnector;
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        if(select)
        {
            Iterator nodes = nodes().iterator();
            while(nodes.hasNext())
            {
                TSENode node = (TSENode) nodes.next();
                for(TSEConnector connector : (List<TSEConnector>) node.connectors())
                {
                    if(!objectIsConnector || connector != object)
                    {
                        connector.setSelected(select);
                    }
                }
            }
        }
        else
        {
            List selected = selectedConnectors();
            // The index advances only when the list did not shrink, because a deselected connector
            // leaves this list and the next connector moves into its slot.
            for(int index = 0; index < selected.size();)
            {
                TSEConnector item = (TSEConnector) selected.get(index);
                int itemCount = selected.size();
                if(!objectIsConnector || object != item)
                    item.setSelected(false);
                if(itemCount == selected.size())
                    index++;
            }
        }
        setCoalesce(oldCoalesce);
    }

    /**
     * Deselects each drawing object represented by a
     * <code>TSGraphMember</code> object in the graph.
     */
    public void deselectAll()
    {
        deselectAll(null);
    }

    /**
     * Deselects everything except the exempt object, with coalescing forced on for the whole sweep
     * and then restored.
     */
    public void deselectAll(TSEObject exemptObject)
    {
        boolean oldCoalesce = isCoalesce();
        setCoalesce(true);
        selectAllNodes(false, exemptObject);
        selectAllEdges(false, exemptObject);
        selectAllEdgeLabels(false, exemptObject);
        selectAllNodeLabels(false, exemptObject);
        selectAllConnectorLabels(false, exemptObject);
        selectAllPathNodes(false, exemptObject);
        selectAllConnectors(false, exemptObject);
        setCoalesce(oldCoalesce);
    }

    /**
     * Method invoked by graphs after the bounds of the graph have been
     * updated. If the parent node is expanded, the nesting manager is
     * notified of the nested graph bounds change.
     */
    protected void notifyParentOnBoundsUpdate()
    {
        // The nesting manager is only notified when the parent node is expanded; a collapsed
        // parent does not show the nested bounds.
        TSGraphMember parentNode = getParent();
        if(parentNode != null && parentNode.isExpanded())
        {
            TSNestingManager manager = TSNestingManager
                    .getManager((TSEGraphManager) getOwnerGraphManager());
            ((TSENestingManager) manager).updateOnNestedGraphBoundsChange((TSENode) parentNode);
        }
    }

    /**
     * Returns the bounding rectangle of the selected nodes. This is the
     * smallest rectangle that totally encloses the bounds of all the
     * selected nodes.
     * 
     * @return The selected nodes bounds
     */
    public TSRect getSelectedNodesBounds()
    {
        if(hasSelectedNodes())
        {
            TSRect selectedNodesBounds = new TSRect();
            Iterator selectedNodes = selectedNodesList.iterator();
            // The first node sets the rectangle and the rest are merged in, because merging into
            // an empty TSRect could pull in its initial coordinates.
            TSENode node = (TSENode) selectedNodes.next();
            // The bounds use the mode value 4 of getBounds.
            selectedNodesBounds.setBounds(node.getBounds(4));
            while(selectedNodes.hasNext())
            {
                node = (TSENode) selectedNodes.next();
                selectedNodesBounds.merge(node.getBounds(4));
            }
            return selectedNodesBounds;
        }
        // Null means no node is selected.
        return null;
    }

    /**
     * Returns the bounding rectangle of the selected edges. This is the
     * smallest rectangle that totally encloses the bounds of the selected
     * edges.
     * 
     * @return The selected edges bounds
     */
    public TSRect getSelectedEdgesBounds()
    {
        TSRect selectedEdgesBounds = new TSRect();
        // Intergraph edges drawn in this graph are folded in as well. Each edge in the manager's
        // list is tested before it is added.
        List edgeList = getOwnerGraphManager().intergraphEdges();
        boolean hasIntergraphBounds = false;
        for(Iterator edges = edgeList.iterator(); edges.hasNext();)
        {
            TSEEdge edge = (TSEEdge) edges.next();
            if(edge.isReachable()
                    && (TSDGraph) edge.getTransformGraph() == this
                    && edge.isViewable())
            {
                if(hasIntergraphBounds)
                    selectedEdgesBounds.merge(edge.getBounds(1));
                else
                    selectedEdgesBounds.setBounds(edge.getBounds(1));
                hasIntergraphBounds = true;
            }
        }

        if(hasSelectedEdges())
        {
            Iterator selectedEdges = selectedEdgesList.iterator();
            TSEEdge edge = (TSEEdge) selectedEdges.next();
            // When edges are selected, setBounds replaces whatever the intergraph pass produced,
            // so the result covers only the selected edges.
            selectedEdgesBounds.setBounds(edge.getBounds(1));
            while(selectedEdges.hasNext())
            {
                edge = (TSEEdge) selectedEdges.next();
                selectedEdgesBounds.merge(edge.getBounds(1));
            }
        }
        // With nothing selected and no qualifying intergraph edge, the returned rectangle is the
        // default new TSRect rather than null.
        return selectedEdgesBounds;
    }

    /**
     * Returns the bounding rectangle of the selected node labels. This is the
     * smallest rectangle that totally encloses the bounds of all the selected
     * node labels.
     * 
     * @return The selected node labels bounds
     */
    public TSRect getSelectedNodeLabelsBounds()
    {
        if(hasSelectedNodeLabels())
        {
            TSRect selectedNodeLabelsBounds = new TSRect();
            Iterator selectedNodeLabels = selectedNodeLabelsList.iterator();
            TSENodeLabel nodeLabel = (TSENodeLabel) selectedNodeLabels.next();
            selectedNodeLabelsBounds.setBounds(nodeLabel.getBounds());
            while(selectedNodeLabels.hasNext())
            {
                nodeLabel = (TSENodeLabel) selectedNodeLabels.next();
                selectedNodeLabelsBounds.merge(nodeLabel.getBounds());
            }
            return selectedNodeLabelsBounds;
        }
        return null;
    }

    /**
     * Returns the bounding rectangle of the selected edge labels. This is the
     * smallest rectangle that totally encloses the bounds of all the selected
     * edge labels.
     * 
     * @return The selected edge labels bounds
     */
    public TSRect getSelectedEdgeLabelsBounds()
    {
        TSRect selectedEdgeLabelsBounds = new TSRect();
        List edgeList = getOwnerGraphManager().intergraphEdges();
        boolean hasIntergraphBounds = false;
        for(TSEEdge edge : (List<TSEEdge>) edgeList)
        {
            if(edge.isReachable()
                    && (TSDGraph) edge.getTransformGraph() == this
                    && edge.isViewable())
            {
                // The first qualifying intergraph edge sets the rectangle and later ones are
                // merged in, together with their labels.
                if(hasIntergraphBounds)
                    selectedEdgeLabelsBounds.merge(edge.getBounds(1));
                else
                    selectedEdgeLabelsBounds.setBounds(edge.getBounds(1));
                hasIntergraphBounds = true;
                // add the labels
                for(TSEEdgeLabel edgeLabel : (List<TSEEdgeLabel>) edge.labels())
                {
                    selectedEdgeLabelsBounds.merge(edgeLabel.getBounds());
                }
            }
        }
        if(hasSelectedEdgeLabels())
        {
            Iterator selectedEdgeLabels = selectedEdgeLabelsList.iterator();
            TSEEdgeLabel edgeLabel = (TSEEdgeLabel) selectedEdgeLabels.next();
            // When labels are selected, setBounds again replaces the intergraph result.
            selectedEdgeLabelsBounds.setBounds(edgeLabel.getBounds());
            while(selectedEdgeLabels.hasNext())
            {
                edgeLabel = (TSEEdgeLabel) selectedEdgeLabels.next();
                selectedEdgeLabelsBounds.merge(edgeLabel.getBounds());
            }
        }
        return selectedEdgeLabelsBounds;
    }

    /**
     * Returns the bounding rectangle of the selected connector labels. This is
     * the smallest rectangle that totally encloses the bounds of all the
     * selected connector labels.
     * 
     * @return The selected connector labels bounds
     */
    public TSRect getSelectedConnectorLabelsBounds()
    {
        if(hasSelectedConnectorLabels())
        {
            TSRect selectedConnectorLabelsBounds = new TSRect();
            Iterator selectedConnectorLabels = selectedConnectorLabelsList.iterator();
            TSEConnectorLabel connectorLabels = (TSEConnectorLabel) selectedConnectorLabels.next();
            selectedConnectorLabelsBounds.setBounds(connectorLabels.getBounds());
            while(selectedConnectorLabels.hasNext())
            {
                connectorLabels = (TSEConnectorLabel) selectedConnectorLabels.next();
                selectedConnectorLabelsBounds.merge(connectorLabels.getBounds());
            }
            return selectedConnectorLabelsBounds;
        }
        return null;
    }

    /**
     * Returns the bounding rectangle of the selected pathnodes. This is the
     * smallest rectangle that totally encloses the bend bounds of all the
     * selected pathnodes.
     * 
     * @return The selected pathnodes bounds
     */
    public TSRect getSelectedPathNodesBounds()
    {
        // This starts as null, so the result is null when there are no bends on reachable
        // intergraph edges and no selected path nodes.
        TSRect selectedPathNodesBounds = null;
        List edgeList = getOwnerGraphManager().intergraphEdges();
        if(edgeList.size() > 0)
            for(Iterator alledges = edgeList.iterator(); alledges.hasNext();)
            {
                TSDEdge edge = (TSDEdge) alledges.next();
                if(edge.isReachable()
                        && (TSDGraph) edge.getTransformGraph() == this
                        && edge.isViewable())
                    for(Iterator edgePathNodes = edge.bendIterator(); edgePathNodes.hasNext();)
                    {
                        TSEPNode selectedPathNode = (TSEPNode) edgePathNodes.next();
                        if(selectedPathNodesBounds == null)
                            selectedPathNodesBounds = new TSRect(
                                    getBendBounds(selectedPathNode));
                        else
                            selectedPathNodesBounds.merge(getBendBounds(selectedPathNode));
                    }
            }
        // Selected path nodes are merged into any intergraph bend bounds rather than replacing
        // them.
        if(hasSelectedPathNodes())
            for(Iterator selectedPathNodes = selectedPNodesList.iterator(); selectedPathNodes.hasNext();)
            {
                TSEPNode selectedPathNode = (TSEPNode) selectedPathNodes.next();
                if(selectedPathNodesBounds == null)
                    selectedPathNodesBounds = new TSRect(getBendBounds(selectedPathNode));
                else
                    selectedPathNodesBounds.merge(getBendBounds(selectedPathNode));
            }
        return selectedPathNodesBounds;
    }

    /**
     * Gets the bounds of a bend.
     * 
     * @param bend The bend.
     * @return The bounds.
     */
    private TSConstRect getBendBounds(TSEPNode bend)
    {
        double cx = bend.getCenterX();
        double cy = bend.getCenterY();
        double width = 0.;
        double height = 0.;
        // Without an edge owner or an edge UI the bend has zero size, so the rectangle collapses
        // to its center point.
        if(bend.getOwner() != null
                && bend.getOwner() instanceof TSEEdge
                && ((TSEEdge) bend.getOwner()).getEdgeUI() != null)
        {
            height = ((TSEEdge) bend.getOwner()).getEdgeUI().getBendHeight();
            width = ((TSEEdge) bend.getOwner()).getEdgeUI().getBendWidth();
        }
        // The bend is centered on its point. For example, a center of (10, 20) with width 4 and
        // height 2 gives (8, 19) to (12, 21).
        return new TSConstRect(cx - width * 0.5, cy - height * 0.5, cx + width
                * 0.5, cy + height * 0.5);
    }

    /**
     * Returns the bounding rectangle of the selected connectors. This is the
     * smallest rectangle that totally encloses the bounds of all the selected
     * connectors.
     * 
     * @return The selected connectors bounds
     */
    public TSRect getSelectedConnectorsBounds()
    {
        if(hasSelectedConnectors())
        {
            TSRect selectedConnectorsBounds = new TSRect();
            Iterator selectedConnectors = selectedConnectorsList.iterator();
            TSEConnector connector = (TSEConnector) selectedConnectors.next();
            selectedConnectorsBounds.setBounds(connector.getBounds());
            while(selectedConnectors.hasNext())
            {
                connector = (TSEConnector) selectedConnectors.next();
                selectedConnectorsBounds.merge(connector.getBounds());
            }
            return selectedConnectorsBounds;
        }
        return null;
    }

    /**
     * Returns the smallest rectangle that totally encloses the geometry of all
     * selected <code>TSGraphMembers</code> in the graph such as
     * <code>Nodes</code> or <code>Edges</code>.
     * 
     * @return The defined bounds.
     */
    public TSRect getSelectedObjectsBounds()
    {
        // This is null when nothing is selected.
        TSRect selectedObjectsBounds = null;
        if(hasSelected())
        {
            List members = new LinkedList();
            if(hasSelectedNodes())
                members.add(getSelectedNodesBounds());
            if(hasSelectedEdges())
                members.add(getSelectedEdgesBounds());
            if(hasSelectedConnectors())
                members.add(getSelectedConnectorsBounds());
            if(hasSelectedPathNodes())
                members.add(getSelectedPathNodesBounds());
            if(hasSelectedNodeLabels())
                members.add(getSelectedNodeLabelsBounds());
            if(hasSelectedEdgeLabels())
                members.add(getSelectedEdgeLabelsBounds());
            if(hasSelectedConnectorLabels())
                members.add(getSelectedConnectorLabelsBounds());
            // Every entry is assumed non-null; each hasSelected check that passes adds the bounds
            // of that kind, which must exist for the cast and merge.
            Iterator selectedBounds = members.iterator();
            // The first bounds are copied into a new TSRect so merging never alters a rectangle
            // returned by one of the getters.
            selectedObjectsBounds = new TSRect((TSConstRect) selectedBounds.next());
            while(selectedBounds.hasNext())
            {
                selectedObjectsBounds.merge((TSConstRect) selectedBounds.next());
            }
        }
        return selectedObjectsBounds;
    }

    /**
     * Copies the content of another graph object.
     * 
     * @param rhObj the object to copy from.
     * @param deep <code>true</code> to make a deep copy; <code>false</code>
     *            otherwise.
     */
    public void copy(Object rhObj, boolean deep)
    {
        super.copy(rhObj, deep);
        if(rhObj instanceof TSEGraph)
        {
            TSEGraph other = (TSEGraph) rhObj;
            TSEGraphManager graphManager;
            url = other.getURL();
            // The other graph's UI is cloned so the two graphs do not share one UI; setUI also
            // makes this graph its owner. The other graph must have a UI.
            setUI((TSEObjectUI) other.getUI().clone());
            graphManager = (TSEGraphManager) other.getOwnerGraphManager();
            if(graphManager != null
                    && graphManager.getCloningManager() != null)
            {
                // The cloning manager is called only when the source graph's manager has one.
                graphManager.getCloningManager().onClone(this, other);
            }
        }
    }

    /**
     * Sets the original visible bounds of the graph in world coordinates.
     * <p>
     * Default <code>null</code>.
     * <p>
     * @param rect the original world bounds or <code>null</code> if not
     *            stored
     */
    public void setOriginalVisibleBounds(TSConstRect rect)
    {
        if(rect == null)
        {
            originalWorldBounds = null;
        }
        else
        {
            // A copy is stored so later changes to the caller's rectangle cannot change the stored
            // bounds.
            originalWorldBounds = new TSConstRect(rect);
        }
    }

    /**
     * Returns the original visible bounds of the graph in world coordinates.
     * <p>
     * Default <code>null</code>.
     * <p>
     * @return the original bounds or <code>null</code> if not stored
     */
    public TSConstRect getOriginalVisibleBounds()
    {
        return originalWorldBounds;
    }

    //
    // TSEInspectable implementation
    //

    /**
     * Gets the IDs of all properties that can be inspected by the user.
     * 
     * @param inspectorPropertyIDs a list to be populated with property IDs.
     */
    public void getInspectorPropertyIDs(List inspectorPropertyIDs)
    {
        inspectorPropertyIDs.add(NAME_ID);
        inspectorPropertyIDs.add(TOOLTIP_ID);
        inspectorPropertyIDs.add(URL_ID);
        inspectorPropertyIDs.add(NODES_ID);
        inspectorPropertyIDs.add(EDGES_ID);
        inspectorPropertyIDs.add(LABELS_ID);
        inspectorPropertyIDs.add(CHILD_DRAWINGS_ID);

        // Property IDs from the UI are added after the graph's own IDs.
        if(graphUI != null)
        {
            graphUI.getInspectorPropertyIDs(inspectorPropertyIDs);
        }
    }

    /**
     * Gets a property.
     * 
     * @param inspectorPropertyID the ID of the property to get.
     * @return the requested property, or <code>null</code> if no such
     *         property exists.
     */
    public TSEInspectorProperty getInspectorProperty(
            TSEInspectorPropertyID inspectorPropertyID)
    {
        if(inspectorPropertyID.equals(NAME_ID))
        {
            // A tag that is not a String shows as an empty name.
            if(getTag() instanceof String)
            {
                return new TSEInspectorProperty(new String((String) getTag()));
            }
            else
            {
                return new TSEInspectorProperty(new String());
            }
        }
        else if(inspectorPropertyID.equals(TOOLTIP_ID))
        {
            if(getTooltipText() != null)
            {
                return new TSEInspectorProperty(new String(getTooltipText()));
            }
            else
            {
                return new TSEInspectorProperty(new String());
            }
        }
        else if(inspectorPropertyID.equals(URL_ID))
        {
            if(getURL() != null)
            {
                // The URL is shown in its external string form.
                return new TSEInspectorProperty(getURL().toExternalForm());
            }
            else
            {
                return new TSEInspectorProperty(new String());
            }
        }
        else if(inspectorPropertyID.equals(NODES_ID))
        {
            // Count properties are created with false, unlike the name, tooltip and URL
            // properties.
            return new TSEInspectorProperty(new Integer(numberOfNodes()),
                                            false);
        }
        else if(inspectorPropertyID.equals(EDGES_ID))
        {
            return new TSEInspectorProperty(new Integer(numberOfEdges()), false);
        }
        else if(inspectorPropertyID.equals(LABELS_ID))
        {
            return new TSEInspectorProperty(new Integer(numberOfNodeLabels()
                    + numberOfConnectorLabels() + numberOfEdgeLabels()), false);
        }
        else if(inspectorPropertyID.equals(CHILD_DRAWINGS_ID))
        {
            // the count excludes the graph itself
            return new TSEInspectorProperty(new Integer(numberOfGraphs() - 1),
                                            false);
        }
        else if(graphUI != null)
        {
            // Any ID the graph itself does not handle is passed to the UI, and null results when
            // the UI gives none.
            TSEInspectorProperty property = graphUI.getInspectorProperty(inspectorPropertyID);
            if(property != null)
            {
                return property;
            }
        }
        return null;
    }

    /**
     * Sets a property.
     * 
     * @param inspectorPropertyID the ID of the property to set.
     * @param inspectorProperty a property with the desired value.
     * @return a code describing the resulting change, or <code>0</code> if
     *         this object is unable to process the property change.
     */
    public int setInspectorProperty(TSEInspectorPropertyID inspectorPropertyID,
                                    TSEInspectorProperty inspectorProperty)
    {
        if(inspectorPropertyID.equals(NAME_ID))
        {
            // The value is stored as the tag, and getInspectorProperty shows it as the name only
            // if it is a String.
            setTag(inspectorProperty.getValue());
            // Name changes return 1 while the tooltip and URL return 2; callers read the code to
            // see what kind of change happened.
            return 1;
        }

        if(inspectorPropertyID.equals(TOOLTIP_ID))
        {
            setTooltipText(inspectorProperty.getValue().toString());
            return 2;
        }

        if(inspectorPropertyID.equals(URL_ID))
        {
            // The value must be a String, or the cast throws.
            setURL(TSSystem.getValidatedURL((String) inspectorProperty.getValue()));
            return 2;
        }

        // Any property the graph does not own is offered to the UI; 0 means neither handled it.
        if(graphUI != null)
        {
            int change = graphUI.setInspectorProperty(inspectorPropertyID,
                    inspectorProperty);
            if(change != 0)
            {
                return change;
            }
        }
        return 0;
    }

    /**
     * Returns the number which corresponds to the object's level in the
     * object hierarchy.
     * This is used for selection processing and other operations in which
     * there are different categories of data.
     * 
     * @return the level number of a graph.
     */
    public int levelNumber()
    {
        // Graphs sit at level 2 in the object hierarchy used for selection processing.
        return 2;
    }

    /**
     * Expand all object in this graph. This operation does not guarantee the
     * success. The decision of whether the given object should be expanded
     * will be made by each object.
     */
    public void expandAll()
    {
        expandCollapseAll(true, false);
    }

    /**
     * Collapse all objects in this graph. This operation does not guarantee
     * the success. The decision of whether the given object should be
     * collapsed will be made by each object.
     */
    public void collapseAll()
    {
        expandCollapseAll(false, false);
    }

    /**
     * Expand all selected objects in this graph. This operation does not
     * guarantee the success. The decision of whether the given object should
     * be expanded will be made by each object.
     */
    public void expandSelected()
    {
        expandCollapseAll(true, true);
    }

    /**
     * Collapse all selected objects in this graph. This operation does not
     * guarantee the success. The decision of whether the given object should
     * be collapsed will be made by each object.
     */
    public void collapseSelected()
    {
        expandCollapseAll(false, true);
    }

    /**
     * Expand or collapse all nodes in this graph.
     * 
     * @param expand true to expand, and false to collapse all
     * @param selectedOnly true to process only selected nodes
     */
    void expandCollapseAll(boolean expand, boolean selectedOnly)
    {
        // make a copy of list of nodes so one can change the structure of
        // underlying graph
        List nodeList = new ObjectList();
        List childList = new ObjectList();
        buildChildGraphList(childList);
        Iterator iter = childList.iterator();
        while(iter.hasNext())
        {
            TSDGraph childGraph = (TSDGraph) iter.next();
            if(childGraph.getParent() instanceof TSENode)
            {
                TSENode node = (TSENode) childGraph.getParent();

                // Only nodes not already in the target state are picked, and with selectedOnly
                // only selected ones.
                if(node.isExpanded() == !expand
                        && (!selectedOnly || node.isSelected()))
                    nodeList.add(node);
            }
        }

        for(iter = nodeList.iterator(); iter.hasNext();)
        {
            TSDNode node = (TSENode) iter.next();
            if(expand)
            {
                TSNestingManager.expand(node);
            }
            else
            {
                TSNestingManager.collapse(node);
            }
            // Clippings of incident edges are adjusted after each change because the node's bounds
            // change.
            node.adjustIncidentClippings();
        }
    }

    /**
     * Returns a new graph instance to be used as the hide graph.
     * 
     * @return a new graph instance
     */
    public TSDGraph newHideGraph()
    {
        // The hide graph is a plain TSEGraph even when this graph is a subclass.
        return new TSEGraph();
    }

    /**
     * Sets the tool tip text for the graph.
     * 
     * @param text The tool tip text.
     */
    public void setToolTipText(String text)
    {
        setTooltipText(text);
    }

    /**
     * Sets the tool tip text for the graph.
     * 
     * @param text The tool tip text.
     */
    public void setTooltipText(String text)
    {
        String previousText = tooltipText;

        if(text != null)
        {
            // The copy guarantees the stored text is a distinct instance from the caller's string.
            tooltipText = new String(text);
        }
        else
        {
            tooltipText = null;
        }
        // This compares references, and a non-null text is always copied into a new String, so the
        // event fires on every non-null call even when the text is unchanged; only two nulls in a
        // row fire nothing.
        if(previousText != tooltipText)
        {
            fireEvent(new TSEPropertyChangeEvent(16L,
                    new TSEPropertyChangeEventData(this, previousText,
                            tooltipText)));
        }
    }

    /**
     * Gets the tool tip text for the graph. This is an alternative name for
     * {@link #getTooltipText()}.
     * 
     * @return The tool tip text.
     */
    public String getToolTipText()
    {
        return getTooltipText();
    }

    /**
     * Gets the tool tip text for the graph.
     * 
     * @return The tool tip text.
     */
    public String getTooltipText()
    {
        return tooltipText;
    }

    /**
     * Return a URL associated with this graph object.
     * 
     * @return url address.
     */
    public URL getURL()
    {
        return url;
    }

    /**
     * Set the URL of this.
     * 
     * @param url URL address to set.
     */
    public void setURL(URL url)
    {
        URL oldURL = this.url;
        this.url = url;
        fireEvent(new TSEPropertyChangeEvent(4L,
                new TSEPropertyChangeEventData(this, oldURL, url)));
    }

    /**
     * Loads a class by name; a missing class becomes NoClassDefFoundError, so the static property
     * IDs fail at class load time instead of holding a null type.
     */
    static Class loadClass(String arg)
    {
        try{
            return Class.forName(arg);
        }catch(ClassNotFoundException cnfe){
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Filled lazily by the first property ID that needs it and reused by the rest.
     */
    static Class stringClass;

    static Class integerClass;

}

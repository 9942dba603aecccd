package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.ConstraintManager;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

import java.util.Iterator;
import java.util.List;

/**
 * The layout input tailor establishes layout specific input options.
 * By using the methods found in the layout input tailor, proper options
 * are set in the input data.
 *
 * <p>
 * <b>See Also</b>
 * {@link TSLayoutService}
 */
public class TSLayoutInputTailor extends TSGeneralOperationInputTailor
{

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // Constructor
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Constructs a layout input tailor from the given input data.
     *
     * @param inputData the TSServiceInputData to tailor
     */
    public TSLayoutInputTailor(TSServiceInputData inputData)
    {
        super(inputData);
    }


    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // General Methods
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Sets the layout service as the current operation that will
     * be applied.
     */
    public void setAsCurrentOperation()
    {
        // This option is stored with a null owner, unlike the graph-manager and per-graph options
        // below. The value is passed through as given.
        getInputData().setOption(null, "all:all:none:operation", 1000);
    }

    /**
     * Turns on the laying out a graph "incrementally," in which node and edge positions
     *  are assumed to be set only for some of the nodes and edges in the graph (or alternatively,
     * if some of the nodes' and edges' positions need changing). False indicates that all
     * node and edge positions in the graph are set.
     *
     * @param incrementalLayout <code>true</code> turns on incremental
     * layout; <code>false</code> turns off incremental
     * layout.
     */
    public void setIncrementalLayout(boolean incrementalLayout)
    {
        // Stored against the graph manager rather than a single graph, so one setting covers every
        // graph that manager holds.
        getInputData().setOption(getGraphManager(), "layout:all:graphManager:incrementalLayout", incrementalLayout);
    }

    /**
     * Indicates if laying out the graph "incrementally" is turned on,
     * in which node and edge positions are assumed to be set, or if
     * some of the nodes' and edges' positions need changing.
     *
     * @return true if incrementall layout is turned on, and false otherwise.
     */
    public boolean getIncrementalLayout()
    {
        // Reads the same graph-manager key that the setter writes. The cast requires the layout
        // helper to be a LayoutOptionHelper.
        return ((LayoutOptionHelper) getLayoutHelper()).getBooleanOption(getInputData(), getGraphManager(), "layout:all:graphManager:incrementalLayout");
    }

    /**
     * Gets the layout style for the given graph.
     *
     * @param graph TSDGraph
     * @return int
     */
    public int getLayoutStyle(final TSDGraph graph)
    {
        // Layout style is read per graph, so different graphs can report different styles.
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(getInputData(), graph, "layout:all:graph:layoutStyle");
    }

    /**
     * Creates an alignment constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the ConstraintManager.
     *
     * @param nodeList The node list for the constraint
     * @param priority the priority of the constraint
     * @param alignmentType the alignment type of the constraint
     * @param disposition the disposition of the constraint
     * @return the TSAlignmentConstraint created
     */
    public TSAlignmentConstraint addAlignmentConstraint(List nodeList, int priority,
                                                        int alignmentType, int disposition)
    {
        // The constraint is fully configured before it is handed to the manager, so the manager
        // never holds a half-built constraint. A null nodeList fails in addAll before anything is
        // added.
        TSAlignmentConstraint constraint = new TSAlignmentConstraint(-1, disposition, priority);
        constraint.setAlignment(alignmentType);
        constraint.addAll(nodeList);
        // Creates and stores a constraint manager if none is set yet, so callers never have to set
        // one up first.
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;

    }

    /**
     * Creates an exact location constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the Constraint Manager.
     *
     * @param node the <code>TSDNode</code> for the constraint
     * @param x    the requested x-coordinate for the center of the given node
     * @param y    the requested y-coordinate for the center of the given node
     * @param priority the priority of the constraint
     * @return the TSExactLocationConstraint created
     */
    public TSExactLocationConstraint addExactLocationConstraint(TSDNode node, double x, double y, int priority)
    {
        // The node and center are set before registration. The center is the requested position of
        // the node's center, not of its corner.
        TSExactLocationConstraint constraint = new TSExactLocationConstraint(-1, priority);
        constraint.setNode(node);
        constraint.setCenter(x, y);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Creates a group constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the Constraint Manager.
     *
     * @param nodeList  the <code>List</code> of <code>TSDNode</code>s to include in the constraint
     * @param priority the priority of the constraint
     * @return the TSGroupConstraint created
     */
    public TSGroupConstraint addGroupConstraint(List nodeList, int priority)
    {
        // A null list throws while iterating, before the constraint reaches the manager.
        TSGroupConstraint constraint = new TSGroupConstraint(-1, priority);
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Creates a node via constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the Constraint Manager.
     *
     * @param nodeList  is the <code>List</code>  of <code>TSDNode</code>s to include  in the constraint
     * @param edge    the edge for the constraint
     * @param priority the priority of the constraint
     * @return the TSNodeViaConstraint created
     */
    public TSNodeViaConstraint addNodeViaConstraint(List nodeList, TSDEdge edge, int priority)
    {
        // The edge is set before the nodes. A null edge is accepted here but makes checkValidity
        // return false.
        TSNodeViaConstraint constraint = new TSNodeViaConstraint(-1, priority);

        constraint.setEdge(edge);
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Creates a bundle constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the Constraint Manager.
     *
     * @param edges           the <code>List</code> of <code>TSDEdge</code>s to bundle
     * @param priority        integer constant indicating the constraint priority
     * @return the TSBundleConstraint created
     */
    public TSBundleConstraint addBundleConstraint(List edges, int priority)
    {
        TSBundleConstraint constraint = new TSBundleConstraint(-1, priority);
        // Every element must be a TSDEdge, or the cast throws. Because the loop runs before
        // registration, a failure leaves the manager unchanged.
        for (Iterator itr = edges.iterator(); itr.hasNext(); )
        {
            constraint.addEdge((TSDEdge) itr.next());
        }
        // An empty edge list still registers an empty bundle constraint.
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Sets the policy to bundle edges.
     *
     * @param bundleOppositeMultiEdges <code>true</code> to perform the
     *                                 extra step of moving nodes to bundle
     *                                 edges; <code>false</code> otherwise.
     */
    public void setBundleOppositeMultiEdges(boolean bundleOppositeMultiEdges)
    {
        getInputData().setOption(getGraphManager(), "layout:orthogonal:graphManager:bundleOppositeMultiEdges", bundleOppositeMultiEdges);
    }

    /**
     * Gets the policy for bundling edges.
     *
     * @return <code>boolean</code>: <code>true</code> to perform the extra step
     * of moving involved nodes; <code>false</code> otherwise.
     */
    public boolean getBundleOppositeMultiEdges()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getBooleanOption(getInputData(), getGraphManager(), "layout:orthogonal:graphManager:bundleOppositeMultiEdges");
    }

    /**
     * Creates a separation constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the Constraint Manager.
     *
     * @param nodeList1  the first <code>List</code> of <code>TSDNodes</code> to include in the constraint
     * @param nodeList2  the second <code>List</code> of <code>TSDNodes</code> to include in the constraint
     * @param priority        integer constant indicating the constraint priority
     * @param spacing         the requested spacing
     * @param direction       the direction of the constraint
     * @return the TSSeparationConstraint created
     */
    public TSSeparationConstraint addSeparationConstraint(List nodeList1, List nodeList2, int priority, double spacing, int direction)
    {
        // The spacing is set before any nodes are added, so the constraint is complete when it is
        // registered.
        TSSeparationConstraint constraint = new TSSeparationConstraint(-1, direction, priority);
        constraint.setSpacing(spacing);
        // Both lists are filled before registration. Any element that is not a TSDNode throws
        // there and nothing is added to the manager.
        for (Iterator iter = nodeList1.iterator(); iter.hasNext(); )
        {
            constraint.addNodeToFirstList((TSDNode) iter.next());
        }
        for (Iterator iter = nodeList2.iterator(); iter.hasNext(); )
        {
            constraint.addNodeToSecondList((TSDNode) iter.next());
        }
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Creates a sequence constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the Constraint Manager.
     *
     * @param nodeList the <code>List</code>  of <code>TSDNode</code>s to include in the constraint
     * @param priority the priority of the constraint
     * @param spacing  the requested spacing
     * @param direction the direction of the constraint
     * @return the TSSequenceConstraint created.
     */
    public TSSequenceConstraint addSequenceConstraint(List nodeList, int priority, double spacing, int direction)
    {
        // Node order in nodeList is kept as given, because addAll appends the nodes in iteration
        // order.
        TSSequenceConstraint constraint = new TSSequenceConstraint(-1, direction, priority);
        constraint.setSpacing(spacing);
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Creates a within-range constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the Constraint Manager.
     *
     * @param nodeList         the <code>List</code> of <code>TSDNodes</code> to include in the constraint.
     * @param priority         integer constant indicating the constraint priority
     * @param idealDistance    the preferred absolute distance between the nodes in the <code>nodeList</code>.
     * @param toleranceDistance the tolerated inexactness in absolute distance among the nodes.
     * @return the TSWithinRangeConstraint created
     */
    public TSWithinRangeConstraint addWithinRangeConstraint(List nodeList, int priority, double idealDistance, int toleranceDistance)
    {
        // The tolerance is an int and goes to the constructor, while the ideal distance is a
        // double set afterwards.
        TSWithinRangeConstraint constraint = new TSWithinRangeConstraint(-1, toleranceDistance, priority);
        constraint.setDistance(idealDistance);
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Creates a circular range constraint given the constraint configuration parameters provided.
     * The constraint is automatically added to the ConstraintManager.
     *
     * @param nodeList        the <code>List</code> of <code>TSDNode</code>s to include in the constraint
     * @param ringCenterX     the x-coordinate of the center of the circle
     * @param ringCenterY     the y-coordinate of the center of the circle
     * @param ringRadius      the preferred radius of the circle
     * @param priority the priority of the constraint
     * @return the TSCircularRangeConstraint created
     */
    public TSCircularRangeConstraint addCircularRangeConstraint(List nodeList, double ringCenterX, double ringCenterY, double ringRadius, int priority)
    {
        // Center and radius are set before the nodes are added and before registration.
        TSCircularRangeConstraint constraint = new TSCircularRangeConstraint(-1, priority);
        constraint.setX(ringCenterX);
        constraint.setY(ringCenterY);
        constraint.setRadius(ringRadius);
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    /**
     * Inserts a constraint into the constraint manager.
     *
     * @param constraint the TSLayoutConstraint to insert
     */
    public void insertConstraint(TSLayoutConstraint constraint)
    {
        // Inserting lazily creates the manager, just like the add methods do.
        getOrAddConstraintManager().addConstraint(constraint);
    }

    /**
     * Removes a constraint from the constraint manager.
     *
     * @param constraint is the constraint to remove
     */
    public void removeConstraint(TSLayoutConstraint constraint)
    {
        // Removal never creates a manager. With none set, the call does nothing.
        ConstraintManager manager = getConstraintManager();
        if (manager != null)
        {
            manager.removeConstraint(constraint);
        }
    }

    /**
     * Removes all the constraints in the constraint list.
     */
    public void removeAllConstraints()
    {
        // Does nothing when no manager exists, rather than creating an empty one.
        ConstraintManager manager = getConstraintManager();
        if (manager != null)
        {
            manager.clearConstraints();
        }
    }

    /**
     * Gets the list of constraints from the constraint manager.
     *
     * @return the list of constraints from the constraint manager
     */
    public List getConstraints()
    {
        // Callers must handle null: it is returned, not an empty list, when no manager has been
        // set.
        List list = null;
        ConstraintManager manager = getConstraintManager();
        if (manager != null)
        {
            list = manager.getConstraints();
        }
        return list;
    }

    /**
     * The cluster constraints take no priority and use their default constructor settings.
     */
    public TSSameClusterConstraint addSameClusterConstraint(List nodeList)
    {
        TSSameClusterConstraint constraint = new TSSameClusterConstraint();
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    public TSDifferentClustersConstraint addDifferentClustersConstraint(List nodeList)
    {
        TSDifferentClustersConstraint constraint = new TSDifferentClustersConstraint();
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    public TSCompleteClusterConstraint addCompleteClusterConstraint(List nodeList)
    {
        TSCompleteClusterConstraint constraint = new TSCompleteClusterConstraint();
        constraint.addAll(nodeList);
        getOrAddConstraintManager().addConstraint(constraint);
        return constraint;
    }

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    // ConstraintManager
    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * Gets the ConstraintManager to use when laying out the graph.
     *
     * @return the ConstraintManager associated with the input data;
     * null if none was set.
     */
    public LayoutConstraintManager getConstraintManager()
    {
        // The value is read with getValue under the same graph-manager key that
        // setConstraintManager writes.
        Object temp = getInputData().getValue(getGraphManager(), "all:all:graphManager:constraintManager");
        // the stored value is not a layout constraint manager
        if (temp != null && !(temp instanceof LayoutConstraintManager))
        {
            // A value of the wrong type is reported using the option name before the cast below is
            // reached.
            getLayoutHelper().reportInvalidOptionType(
                    "all:all:graphManager:constraintManager");
        }
        // Yields null when nothing has been stored.
        return (LayoutConstraintManager) temp;
    }

    /**
     * Sets the ConstraintManager to use when laying out the graph.
     *
     * @param constraintManager the ConstraintManager to set in the
     *                          input data
     */
    public void setConstraintManager(LayoutConstraintManager constraintManager)
    {
        getInputData().setOption(
                getGraphManager(),
                "all:all:graphManager:constraintManager",
                constraintManager);
    }

    /**
     * Returns the ConstraintManager to use when laying out the graph,
     * creating and setting a new one if none is set.
     *
     * @return the ConstraintManager
     */
    private LayoutConstraintManager getOrAddConstraintManager()
    {
        // Reuses an existing manager, so constraints from separate add calls accumulate in one
        // manager.
        LayoutConstraintManager constraintManager = this.getConstraintManager();
        if (constraintManager == null)
        {
            constraintManager = new LayoutConstraintManager();
            // The graph manager is attached before the manager is stored, so later lookups always
            // get a configured manager.
            constraintManager.setGraphManager(getGraphManager());
            // Storing it in the input data makes later getConstraintManager calls return this same
            // instance.
            setConstraintManager(constraintManager);
        }
        return constraintManager;
    }
}

/*
 * Writes and reads layout options in a TSServiceInputData and builds layout constraints for the
 * tailor's graph manager. Each option is stored under a colon-separated key with an owner object
 * (the graph manager, a graph, or null) and read back through the layout helper. Each add method
 * builds a constraint, fills it, and registers it with a constraint dispatcher, creating that
 * dispatcher on first need. It then returns the constraint so the caller can later remove it.
 * Removal, listing and dispose act only when a dispatcher already exists.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;

import java.util.Iterator;
import java.util.List;

public class TSLayoutInputTailor extends TSGeneralOperationInputTailor
{
    public TSLayoutInputTailor(final TSServiceInputData tsServiceInputData) {
        super(tsServiceInputData);
    }
    
    /**
     * Stores 1000 under the operation key with a null owner, unlike the other options here, which
     * are keyed on the graph manager or a graph.
     */
    public void setAsCurrentOperation() {
        this.getInputData().setOption(null, "all:all:none:operation", 1000);
    }
    
    public void setIncrementalLayout(final boolean incrementalLayout) {
        this.getInputData().setOption(this.getGraphManager(), "layout:all:graphManager:incrementalLayout", incrementalLayout);
    }
    
    public boolean getIncrementalLayout() {
        return this.getLayoutHelper().readBoolean(this.getInputData(), this.getGraphManager(), "layout:all:graphManager:incrementalLayout");
    }
    
    /**
     * The ratio is validated before it is stored, so an out-of-range value throws and leaves the
     * previously stored option unchanged.
     */
    public void setAspectRatio(final double aspectRatio) {
        this.validateAspectRatio(aspectRatio);
        this.getInputData().setOption(this.getGraphManager(), "layout:all:graphManager:aspectRatio", aspectRatio);
    }
    
    public double getAspectRatio() {
        return this.getLayoutHelper().readDouble(this.getInputData(), this.getGraphManager(), "layout:all:graphManager:aspectRatio");
    }
    
    /**
     * Unlike the graph-manager-wide options, the layout style is read per graph, through
     * getValidEnumeration.
     */
    public int getLayoutStyle(final TSDGraph tsdGraph) {
        return this.getValidEnumeration(tsdGraph, "layout:all:graph:layoutStyle");
    }
    
    /**
     * Orientation goes to the constructor, while alignment is set afterwards. The list's contents
     * are added before the constraint is registered.
     */
    public TSAlignmentConstraint addAlignmentConstraint(final List list, final int orientation, final int alignment, final int priority) {
        final TSAlignmentConstraint tsAlignmentConstraint = new TSAlignmentConstraint(-1, priority, orientation);
        tsAlignmentConstraint.setAlignment(alignment);
        tsAlignmentConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsAlignmentConstraint);
        return tsAlignmentConstraint;
    }
    
    /**
     * Builds a TSExactLocationConstraint for the one node, centred at (x, y).
     */
    public TSExactLocationConstraint addPointFixedRegionConstraint(final TSDNode node, final double x, final double y, final int priority) {
        final TSExactLocationConstraint tsExactLocationConstraint = new TSExactLocationConstraint(-1, priority);
        tsExactLocationConstraint.setNode(node);
        tsExactLocationConstraint.setCenter(x, y);
        this.getOrCreateConstraintManager().addConstraint(tsExactLocationConstraint);
        return tsExactLocationConstraint;
    }
    
    public TSClosedGroupConstraint addClosedGroupConstraint(final List list, final int priority) {
        final TSClosedGroupConstraint tsClosedGroupConstraint = new TSClosedGroupConstraint(-1, priority);
        tsClosedGroupConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsClosedGroupConstraint);
        return tsClosedGroupConstraint;
    }
    
    public TSRouteConstraint addRouteConstraint(final List list, final TSDEdge tsdEdge, final int priority) {
        final TSRouteConstraint tsRouteConstraint = new TSRouteConstraint(-1, priority);
        tsRouteConstraint.setEdge(tsdEdge);
        tsRouteConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsRouteConstraint);
        return tsRouteConstraint;
    }
    
    /**
     * Each element is cast to TSDEdge. A non-edge element throws ClassCastException before
     * addConstraint runs, so nothing is registered and this call creates no dispatcher.
     */
    public TSBundleConstraint addBundleConstraint(final List list, final int priority) {
        final TSBundleConstraint tsBundleConstraint = new TSBundleConstraint(-1, priority);
        final Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            tsBundleConstraint.addEdge((TSDEdge)iterator.next());
        }
        this.getOrCreateConstraintManager().addConstraint(tsBundleConstraint);
        return tsBundleConstraint;
    }
    
    public void setBundleOppositeMultiEdges(final boolean bundleOppositeMultiEdges) {
        this.getInputData().setOption(this.getGraphManager(), "layout:orthogonal:graphManager:bundleOppositeMultiEdges", bundleOppositeMultiEdges);
    }
    
    public boolean getBundleOppositeMultiEdges() {
        return this.getLayoutHelper().readBoolean(this.getInputData(), this.getGraphManager(), "layout:orthogonal:graphManager:bundleOppositeMultiEdges");
    }
    
    /**
     * Nodes of list go to the first list and nodes of list2 to the second, each cast to TSDNode.
     * As in addBundleConstraint, a failed cast leaves the dispatcher untouched because
     * registration comes last.
     */
    public TSSeparationConstraint addSeparationConstraint(final List list, final List list2, final int orientation, final double spacing, final int priority) {
        final TSSeparationConstraint tsSeparationConstraint = new TSSeparationConstraint(-1, priority, orientation);
        tsSeparationConstraint.setSpacing(spacing);
        final Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            tsSeparationConstraint.addNodeToFirstList((TSDNode)iterator.next());
        }
        final Iterator<Object> iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            tsSeparationConstraint.addNodeToSecondList((TSDNode)iterator2.next());
        }
        this.getOrCreateConstraintManager().addConstraint(tsSeparationConstraint);
        return tsSeparationConstraint;
    }
    
    public TSSequenceConstraint addSequenceConstraint(final List list, final int orientation, final double spacing, final int priority) {
        final TSSequenceConstraint tsSequenceConstraint = new TSSequenceConstraint(-1, priority, orientation);
        tsSequenceConstraint.setSpacing(spacing);
        tsSequenceConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsSequenceConstraint);
        return tsSequenceConstraint;
    }
    
    public TSBandFloatingRegionConstraint addBandFloatingRegionConstraint(final List list, final int orientation, final double distance, final int priority) {
        final TSBandFloatingRegionConstraint tsBandFloatingRegionConstraint = new TSBandFloatingRegionConstraint(-1, priority, orientation);
        tsBandFloatingRegionConstraint.setDistance(distance);
        tsBandFloatingRegionConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsBandFloatingRegionConstraint);
        return tsBandFloatingRegionConstraint;
    }
    
    /**
     * Centre and radius are set before the nodes are added and the constraint is registered; no
     * range check is made here.
     */
    public TSCircleFixedRegionConstraint addCircleFixedRegionConstraint(final List list, final double x, final double y, final double radius, final int priority) {
        final TSCircleFixedRegionConstraint tsCircleFixedRegionConstraint = new TSCircleFixedRegionConstraint(-1, priority);
        tsCircleFixedRegionConstraint.setX(x);
        tsCircleFixedRegionConstraint.setY(y);
        tsCircleFixedRegionConstraint.setRadius(radius);
        tsCircleFixedRegionConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsCircleFixedRegionConstraint);
        return tsCircleFixedRegionConstraint;
    }
    
    /**
     * Registers an already built constraint as it is, with no check against any graph's layout
     * style.
     */
    public void insertConstraint(final TSLayoutConstraint tsLayoutConstraint) {
        this.getOrCreateConstraintManager().addConstraint(tsLayoutConstraint);
    }
    
    /**
     * Looks up the dispatcher without creating one, so removing from a tailor that never added a
     * constraint does nothing.
     */
    public void removeConstraint(final TSLayoutConstraint tsLayoutConstraint) {
        final AbstractConstraintEventHandler constraintManager = this.getConstraintManager();
        if (constraintManager != null) {
            constraintManager.removeConstraint(tsLayoutConstraint);
        }
    }
    
    public void removeAllConstraints() {
        final AbstractConstraintEventHandler constraintManager = this.getConstraintManager();
        if (constraintManager != null) {
            constraintManager.clearConstraints();
        }
    }
    
    /**
     * Returns null, not an empty list, while no dispatcher exists.
     */
    public List getConstraints() {
        List constraints = null;
        final AbstractConstraintEventHandler constraintManager = this.getConstraintManager();
        if (constraintManager != null) {
            constraints = constraintManager.getConstraints();
        }
        return constraints;
    }
    
    public TSOpenGroupConstraint addOpenGroupConstraint(final List list, final int priority) {
        final TSOpenGroupConstraint tsOpenGroupConstraint = new TSOpenGroupConstraint(-1, priority);
        tsOpenGroupConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsOpenGroupConstraint);
        return tsOpenGroupConstraint;
    }
    
    /**
     * The overloads without a priority use the constraints' no-argument constructors, so the
     * priority is whatever those constructors set.
     */
    public TSOpenGroupConstraint addOpenGroupConstraint(final List list) {
        final TSOpenGroupConstraint tsOpenGroupConstraint = new TSOpenGroupConstraint();
        tsOpenGroupConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsOpenGroupConstraint);
        return tsOpenGroupConstraint;
    }
    
    public TSSeparateGroupConstraint addSeparateGroupConstraint(final List list) {
        final TSSeparateGroupConstraint tsSeparateGroupConstraint = new TSSeparateGroupConstraint();
        tsSeparateGroupConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsSeparateGroupConstraint);
        return tsSeparateGroupConstraint;
    }
    
    public TSClosedGroupConstraint addClosedGroupConstraint(final List list) {
        final TSClosedGroupConstraint tsClosedGroupConstraint = new TSClosedGroupConstraint();
        tsClosedGroupConstraint.addAll(list);
        this.getOrCreateConstraintManager().addConstraint(tsClosedGroupConstraint);
        return tsClosedGroupConstraint;
    }
    
    /**
     * Unbinds the dispatcher from the graph manager by passing null. The dispatcher itself stays
     * stored in the input data.
     */
    public void dispose() {
        if (this.getConstraintManager() != null) {
            this.getConstraintManager().setGraphManager((TSDGraphManager)null);
        }
    }
    
    /**
     * A stored value of another type is passed to reportTypeError before the cast; a missing value
     * is returned as null.
     */
    public ConstraintEventDispatcher getConstraintManager() {
        final Object value = this.getInputData().getValue(this.getGraphManager(), "all:all:graphManager:constraintManager");
        if (value != null && !(value instanceof ConstraintEventDispatcher)) {
            this.getLayoutHelper().reportTypeError("all:all:graphManager:constraintManager");
        }
        return (ConstraintEventDispatcher)value;
    }
    
    public void setConstraintManager(final ConstraintEventDispatcher constraintManager) {
        this.getInputData().setOption(this.getGraphManager(), "all:all:graphManager:constraintManager", constraintManager);
    }
    
    /**
     * Creates a dispatcher on first use, binds it to the graph manager and stores it as an option.
     * Later add and remove calls therefore find the same instance.
     */
    private ConstraintEventDispatcher getOrCreateConstraintManager() {
        ConstraintEventDispatcher constraintEventDispatcher = this.getConstraintManager();
        if (constraintEventDispatcher == null) {
            constraintEventDispatcher = new ConstraintEventDispatcher();
            constraintEventDispatcher.setGraphManager(this.getGraphManager());
            this.setConstraintManager(constraintEventDispatcher);
        }
        return constraintEventDispatcher;
    }
    
    /**
     * Zero is accepted and skips the range check; any other value must lie within 0.1 to 10.0
     * inclusive. For example 0.1 and 10.0 pass, while 0.05 and 12.0 throw TSServiceException with
     * code 46.
     */
    private void validateAspectRatio(final double aspectRatio) {
        if (aspectRatio == 0.0) {
            return;
        }
        if (aspectRatio < 0.1 || aspectRatio > 10.0) {
            throw new TSServiceException(46, "Invalid Aspect Ratio option specified!");
        }
    }
}

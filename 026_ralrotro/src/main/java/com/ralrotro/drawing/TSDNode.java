/*
 * Gives a graph node a drawable geometry: a local bounding rectangle, an optional shape, an
 * original size, and owned sets of labels and connectors. Public coordinate methods convert
 * between the owner graph's expanded coordinates and local ones, then defer to the matching
 * "locally" method, which works on nodeBounds and the shape. Each bounds, center or size setter
 * ends in assignBounds, assignCenter or assignSize, which recompute incident edge clipping. The
 * wrapping setters then refit an expanded child graph (bounds and center only), update the owner
 * graph's cached bounds and label positions when notification is on, and fire drawing change
 * events. Copying, ID assignment, marking and user or utility object handling visit the connectors
 * first and then the labels.
 */
package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c7;
import com.ralrotro.util.c8;
import com.ralrotro.util.c9;
import com.ralrotro.util.db;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Node whose state is shared by the methods below: connectorSet and labelSet hold the owned
 * connectors and node labels, nodeBounds holds the rectangle in the owner graph's local
 * coordinates, and originalWidth and originalHeight hold a size kept apart from the drawn one. The
 * original size is written only through assignOriginalSize or directly in copy; the Internal
 * setters leave it untouched.
 */
public class TSDNode extends TSGNode implements TSHasShape
{
    /**
     * Direction names for label placement; getDefaultLabelDirection returns NODE_BOTTOM.
     */
    public static String NODE_LEFT = "left";
    public static String NODE_RIGHT = "right";
    public static String NODE_TOP = "top";
    public static String NODE_BOTTOM = "bottom";
    /**
     * Rectangle read by every containment, intersection and edge query here; the assign methods
     * mutate it in place, and getLocalBounds returns this same object rather than a new one.
     */
    private TSRect nodeBounds;
    c7 labelSet;
    c7 connectorSet;
    /**
     * Optional shape; when it is null, getShape falls back to nodeBounds, so hit tests reduce to
     * rectangle checks. copy reads this field directly on the source node.
     */
    TSAbstractShape nodeShape;
    private double originalWidth;
    private double originalHeight;
    /**
     * Flag that this class only stores, reads and carries over in copy; initGraphObject resets it
     * to false.
     */
    private boolean folderNode;

    protected TSDNode()
    {
    }

    protected void initGraphObject()
    {
        // The superclass is initialized first, then both collections are created before any
        // geometry call, so the walks over labelSet and connectorSet below have a set to work on.
        super.initGraphObject();
        this.connectorSet = new c7();
        this.labelSet = new c7();
        this.nodeBounds = new TSRect();
        // The default size of 40 by 40 gives half extents of 20, so a new node starts as (-20,
        // -20, 20, 20), centered on the local origin.
        double halfWidth = this.getDefaultWidth();
        double halfHeight = this.getDefaultHeight();
        halfWidth /= 2.0D;
        halfHeight /= 2.0D;
        this.assignBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
        // The original size is seeded from the resulting local size, 40 by 40 by default, so it
        // matches the initial bounds.
        this.setOriginalSize(this.getLocalWidth(), this.getLocalHeight());
        this.setFolderNode(false);
    }

    public void onInsert(TSGraphObject object)
    {
        // The superclass handles insertion first, then the owner graph's hook is told; the object
        // passed must be a TSDGraph or the cast fails.
        super.onInsert(object);
        ((TSDGraph)object).onNodeBecomesInserted(this);
    }

    public void onRemove(TSGraphObject object)
    {
        ((TSDGraph)object).onNodeBecomesRemoved(this);
        // Removal runs in the opposite order to insertion: the graph's hook runs before
        // super.onRemove has done its part.
        super.onRemove(object);
    }

    public void onDiscard(TSGraphObject object)
    {
        super.onDiscard(object);
    }

    public void emptyTopology()
    {
        // Labels are discarded before connectors, and each discard detaches its item, so both sets
        // end empty.
        this.discardAllLabels();
        this.discardAllConnectors();
    }

    public boolean contains(double x, double y)
    {
        TSDGraph owner = (TSDGraph)this.getOwner();
        // Coordinates are converted only when the owner is a nested graph and not the main display
        // graph; the point is mapped back with inverseExpandedTransformPoint relative to
        // mainDisplayGraph.
        if (owner != null)
        {
            TSDGraph mainDisplayGraph = owner.getMainDisplayGraph();
            if (owner != mainDisplayGraph)
            {
                TSPoint point = new TSPoint(x, y);
                owner.inverseExpandedTransformPoint(mainDisplayGraph, point);
                x = point.getX();
                y = point.getY();
            }
        }

        // With no owner, or when the owner is the main display graph, the input is used as a local
        // point unchanged.
        return this.locallyContains(x, y);
    }

    public boolean locallyContains(double x, double y)
    {
        // A rectangle check rejects points cheaply first; the shape test runs only for points
        // inside nodeBounds, and with no shape set getShape returns nodeBounds, so the two checks
        // coincide.
        if (!this.nodeBounds.contains(x, y))
        {
            return false;
        }
        else
        {
            return this.getShape().contains(x, y);
        }
    }

    public boolean contains(double left, double bottom, double right, double top)
    {
        TSRect rect = new TSRect(left, bottom, right, top);
        // Unlike the point overload, the rectangle is converted whenever there is an owner,
        // including the main display graph.
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(rect);
        }

        return this.locallyContains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    public boolean locallyContains(double left, double bottom, double right, double top)
    {
        // True only when the whole rectangle lies within nodeBounds and also within the shape.
        if (!this.nodeBounds.contains(left, bottom, right, top))
        {
            return false;
        }
        else
        {
            return this.getShape().contains(left, bottom, right, top);
        }
    }

    public boolean intersectsNodeFrame(TSConstPoint point)
    {
        // The point is converted with the owner graph's one-argument inverse transform and then
        // tested in local space.
        TSPoint localPoint = new TSPoint(point);
        if (this.getOwnerGraph() != null)
        {
            ((TSDGraph)this.getOwnerGraph()).inverseExpandedTransformPoint(localPoint);
        }

        return this.locallyIntersectsNodeFrame(localPoint);
    }

    public boolean locallyIntersectsNodeFrame(TSPoint point)
    {
        // Only an expanded node has a frame; for a collapsed or plain node every point returns
        // false.
        if (this.isExpanded())
        {
            TSDGraph childGraph = (TSDGraph)this.getChildGraph();
            TSConstRect localFrameBounds = childGraph.getLocalFrameBounds();
            TSRect frameBounds = new TSRect();
            // The child graph's frame is given in its own coordinates, so it is mapped through the
            // child graph's transform into this node's local space before the comparison.
            childGraph.getTransform().transformRect(localFrameBounds, frameBounds);
            // A hit means the point lies inside the node outline but outside the nested frame, on
            // the band between them. Example: node (0, 0, 100, 100) with the frame mapped to (10,
            // 10, 90, 90): point (5, 50) gives true, point (50, 50) gives false.
            if (!frameBounds.contains(point) && this.locallyContains(point))
            {
                return true;
            }
        }

        return false;
    }

    public boolean intersects(double left, double bottom, double right, double top)
    {
        TSRect rect = new TSRect(left, bottom, right, top);
        TSDGraph owner = (TSDGraph)this.getOwner();
        // As with the single coordinate getters, conversion is skipped when the owner is the main
        // display graph.
        if (owner != null && !owner.isMainDisplayGraph())
        {
            owner.inverseExpandedTransformRect(rect);
        }

        return this.locallyIntersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    public boolean locallyIntersects(double left, double bottom, double right, double top)
    {
        // A zero-area rectangle is treated as a point; for example (3, 4, 3, 4) becomes
        // locallyContains(3, 4).
        if (left == right && top == bottom)
        {
            return this.locallyContains(left, bottom);
        }
        else if (!this.nodeBounds.intersects(left, bottom, right, top))
        {
            return false;
        }
        else
        {
            return this.getShape().intersects(left, bottom, right, top);
        }
    }

    public boolean inside(TSConstRect rect)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.locallyInside(localRect);
    }

    public boolean locallyInside(TSConstRect rect)
    {
        // Only nodeBounds is tested, so labels and connectors reaching outside the node do not
        // stop it from counting as inside.
        return rect.contains(this.getLocalBounds());
    }

    protected TSNodeLabel newLabel()
    {
        // Factory hook used by addLabel and by copy when children are not cloned; a subclass
        // overriding it changes the label type those paths create.
        return new TSNodeLabel();
    }

    public TSNodeLabel addLabel()
    {
        TSNodeLabel label = this.newLabel();
        // insert does the bookkeeping, so the returned label is already owned by this node and
        // positioned.
        this.insert(label);
        return label;
    }

    public String getDefaultLabelDirection()
    {
        return NODE_BOTTOM;
    }

    public double getDefaultLabelDistance()
    {
        return 10.0D;
    }

    public void discard(TSLabel label)
    {
        // Preconditions checked by tsAssert: the label is non-null, owned, and owned by this node.
        TSSystem.tsAssert(label != null);
        TSSystem.tsAssert(label.isOwned());
        TSSystem.tsAssert(label.getOwner() == this);
        // Event firing is switched off around remove so the removal raises no graph events, then
        // switched back on; the branch is entered only when firing was on, so setting it to true
        // restores the earlier state.
        if (this.getOwnerGraph() != null && this.getOwnerGraph().isFiringEvents())
        {
            this.getOwnerGraph().setFireEvents(false);
            this.remove(label);
            this.getOwnerGraph().setFireEvents(true);
        }
        else
        {
            this.remove(label);
        }

        // onDiscard runs after removal, once the label no longer belongs to the node.
        label.onDiscard(this);
    }

    public void discardAllLabels()
    {
        c9 entry = this.labelSet.a();

        while (entry != null)
        {
            // nextEntry is read before discard, which removes the label from labelSet, so the walk
            // continues from an entry obtained while the label was still present.
            c9 nextEntry = entry.a();
            this.discard((TSNodeLabel)entry.b());
            entry = nextEntry;
        }
    }

    public int numberOfLabels()
    {
        // A null labelSet, possible only before initGraphObject has run, counts as zero labels.
        return this.labelSet == null ? 0 : this.labelSet.size();
    }

    public int numberOfConnectorLabels()
    {
        int count = 0;
        List connectorList = this.connectors();
        if (!connectorList.isEmpty())
        {
            Iterator iterator = connectorList.iterator();

            while (iterator.hasNext())
            {
                TSConnector connector = (TSConnector)iterator.next();
                // Connectors whose labels() is null are skipped instead of being asked for a
                // count.
                if (connector.labels() != null)
                {
                    count += connector.numberOfLabels();
                }
            }
        }

        return count;
    }

    public void insert(TSNodeLabel label)
    {
        TSSystem.tsAssert(label != null);
        // An owned label is rejected; it must be removed from its previous owner before it can be
        // inserted here.
        TSSystem.tsAssert(!label.isOwned());
        this.labelSet.add(label);
        TSGraphObject owner = this.getOwner();
        // The owner graph's nodeLabelCount counts labels of owned nodes only; a label added to a
        // free node is not counted, and remove mirrors this with a matching decrement.
        if (this.isOwned())
        {
            ++((TSDGraph)owner).nodeLabelCount;
        }

        // onInsert runs before ltShiftBounds, so the label is already attached to this node when
        // its bounds are shifted.
        label.onInsert(this);
        label.ltShiftBounds();
        // The graph's bounds grow by the label's bounds only when the owner graph has geometry
        // change notification switched on.
        if (this.isOwned() && ((TSDGraph)owner).isGeometryChangeNotified())
        {
            this.notifyGraphOnInsert(label.getLocalBounds());
        }
    }

    public List labels()
    {
        // Returns the live labelSet; changing it directly bypasses insert and remove and their
        // count and bounds bookkeeping.
        return this.labelSet;
    }

    public void remove(TSLabel label)
    {
        TSSystem.tsAssert(label != null);
        TSSystem.tsAssert(label.isOwned());
        TSSystem.tsAssert(label.getOwner() == this);
        // The label's bounds are read before removal so the owner graph can shrink its bounds by
        // the area the label covered.
        TSConstRect labelBounds = label.getLocalBounds();
        this.labelSet.remove(label);
        label.onRemove(this);
        TSGraphObject owner = this.getOwner();
        // This decrement mirrors insert: only owned nodes contribute to nodeLabelCount.
        if (this.isOwned())
        {
            --((TSDGraph)owner).nodeLabelCount;
        }

        if (this.isOwned() && ((TSDGraph)owner).isGeometryChangeNotified())
        {
            this.notifyGraphOnRemove(labelBounds);
        }
    }

    public List getLabelsTouchingBounds(TSConstRect rect, List list)
    {
        // The query rectangle is converted into the owner's local coordinates whenever there is an
        // owner, and the search then runs locally.
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalLabelsTouchingBounds(localRect, list);
    }

    public List getLocalLabelsTouchingBounds(TSConstRect rect, List list)
    {
        // A null list is replaced by a new Vector; otherwise matches go into the caller's list,
        // which is also the return value.
        if (list == null)
        {
            list = new Vector();
        }

        c9 entry = this.labelSet.a();

        while (entry != null)
        {
            TSLabel label = (TSNodeLabel)entry.b();
            // Hidden labels never match. Each match is inserted at index 0, so the result holds
            // matches in reverse walk order, ahead of whatever the caller's list already held.
            // Example: labels A, B, C all touching, added to [X], give [C, B, A, X].
            if (label.isVisible() && label.locallyIntersects(rect))
            {
                ((List)list).add(0, label);
            }

            entry = entry.a();
        }

        return (List)list;
    }

    public List getConnectorsTouchingBounds(TSConstRect rect, List list)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalConnectorsTouchingBounds(localRect, list);
    }

    public List getLocalConnectorsTouchingBounds(TSConstRect rect, List list)
    {
        if (list == null)
        {
            list = new Vector();
        }

        c9 entry = this.connectorSet.a();

        while (entry != null)
        {
            TSConnector connector = (TSConnector)entry.b();
            // Same rules as the label version: only visible connectors count, and each match is
            // inserted at the front of the list.
            if (connector.isVisible() && connector.locallyIntersects(rect))
            {
                ((List)list).add(0, connector);
            }

            entry = entry.a();
        }

        return (List)list;
    }

    public TSNodeLabel getFirstLabelTouchingBounds(TSConstRect rect, Object after)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalFirstLabelTouchingBounds(localRect, after);
    }

    // Returns the first matching label found after the given object, or the very first one if it is null.
    TSNodeLabel getLocalFirstLabelTouchingBounds(TSConstRect rect, Object after)
    {
        // found starts true when after is null, so the first visible touching label is returned.
        boolean found = after == null;
        c9 entry = this.labelSet.a();

        while (entry != null)
        {
            TSNodeLabel label = (TSNodeLabel)entry.b();
            if (label.isVisible() && label.locallyIntersects(rect))
            {
                if (found)
                {
                    return label;
                }

                // found is set only on a matching label, so the result is the next match past
                // after. Example: matching labels A, B, C with after = B returns C; if after is C,
                // or after does not itself touch rect, the result is null.
                found = label.equals(after);
            }

            entry = entry.a();
        }

        return null;
    }

    public TSNodeLabel getLastLabelTouchingBounds(TSConstRect rect, Object before)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalLastLabelTouchingBounds(localRect, before);
    }

    public TSNodeLabel getLocalLastLabelTouchingBounds(TSConstRect rect, Object before)
    {
        // Same scan as the first-label search, but starting from labelSet.b() and stepping with
        // d(); before takes the role of after.
        boolean found = before == null;
        c9 entry = this.labelSet.b();

        while (entry != null)
        {
            TSNodeLabel label = (TSNodeLabel)entry.b();
            if (label.isVisible() && label.locallyIntersects(rect))
            {
                if (found)
                {
                    return label;
                }

                found = label.equals(before);
            }

            entry = entry.d();
        }

        return null;
    }

    public TSConnector getFirstConnectorTouchingBounds(TSConstRect rect, Object after)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalFirstConnectorTouchingBounds(localRect, after);
    }

    TSConnector getLocalFirstConnectorTouchingBounds(TSConstRect rect, Object after)
    {
        // Connector counterpart of the first-label search: with after null the first visible
        // touching connector is returned, otherwise the match following after.
        boolean found = after == null;
        c9 entry = this.connectorSet.a();

        while (entry != null)
        {
            TSConnector connector = (TSConnector)entry.b();
            if (connector.isVisible() && connector.locallyIntersects(rect))
            {
                if (found)
                {
                    return connector;
                }

                found = connector.equals(after);
            }

            entry = entry.a();
        }

        return null;
    }

    public TSConnector getLastConnectorTouchingBounds(TSConstRect rect, Object before)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalLastConnectorTouchingBounds(localRect, before);
    }

    TSConnector getLocalLastConnectorTouchingBounds(TSConstRect rect, Object before)
    {
        // Connector counterpart of getLocalLastLabelTouchingBounds, starting from connectorSet.b()
        // and stepping with d().
        boolean found = before == null;
        c9 entry = this.connectorSet.b();

        while (entry != null)
        {
            TSConnector connector = (TSConnector)entry.b();
            if (connector.isVisible() && connector.locallyIntersects(rect))
            {
                if (found)
                {
                    return connector;
                }

                found = connector.equals(before);
            }

            entry = entry.d();
        }

        return null;
    }

    public List getLabelsInsideBounds(TSConstRect rect, List list)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalLabelsInsideBounds(localRect, list);
    }

    public List getLocalLabelsInsideBounds(TSConstRect rect, List list)
    {
        if (list == null)
        {
            list = new Vector();
        }

        c9 entry = this.labelSet.a();

        while (entry != null)
        {
            TSLabel label = (TSNodeLabel)entry.b();
            // Stricter than the touching queries: a label must be visible and lie wholly inside
            // rect via locallyInside; matches are again inserted at the front.
            if (label.isVisible() && label.locallyInside(rect))
            {
                ((List)list).add(0, label);
            }

            entry = entry.a();
        }

        return (List)list;
    }

    public List getConnectorsInsideBounds(TSConstRect rect, List list)
    {
        TSRect localRect = new TSRect(rect);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(localRect);
        }

        return this.getLocalConnectorsInsideBounds(localRect, list);
    }

    public List getLocalConnectorsInsideBounds(TSConstRect rect, List list)
    {
        if (list == null)
        {
            list = new Vector();
        }

        c9 entry = this.connectorSet.a();

        while (entry != null)
        {
            TSConnector connector = (TSConnector)entry.b();
            // Connector counterpart of getLocalLabelsInsideBounds with the same visibility and
            // containment rules.
            if (connector.isVisible() && connector.locallyInside(rect))
            {
                ((List)list).add(0, connector);
            }

            entry = entry.a();
        }

        return (List)list;
    }

    public TSConstRect getBounds()
    {
        // The transform is applied to a new rectangle built from nodeBounds, not to nodeBounds
        // itself.
        TSRect bounds = new TSRect(this.getLocalBounds());
        TSDGraph owner = (TSDGraph)this.getOwner();
        // Here the conversion runs for any owner, including the main display graph, unlike the
        // single-value getters such as getLeft.
        if (owner != null)
        {
            owner.expandedTransformRect(bounds);
        }

        return bounds;
    }

    public TSConstRect getLocalBounds()
    {
        return this.nodeBounds;
    }

    public double getBottom()
    {
        double bottom = this.getLocalBottom();
        TSDGraph owner = (TSDGraph)this.getOwner();
        // Single coordinates skip conversion for the main display graph and otherwise map the
        // local value with expandedTransformY; getCenterX, getCenterY, getLeft, getRight and
        // getTop follow the same pattern.
        if (owner != null && !owner.isMainDisplayGraph())
        {
            bottom = owner.expandedTransformY(bottom);
        }

        return bottom;
    }

    public double getLocalBottom()
    {
        return this.nodeBounds.getBottom();
    }

    public double getCenterX()
    {
        double centerX = this.getLocalCenterX();
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            centerX = owner.expandedTransformX(centerX);
        }

        return centerX;
    }

    public double getLocalCenterX()
    {
        return this.nodeBounds.getCenterX();
    }

    public double getCenterY()
    {
        double centerY = this.getLocalCenterY();
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            centerY = owner.expandedTransformY(centerY);
        }

        return centerY;
    }

    public double getLocalCenterY()
    {
        return this.nodeBounds.getCenterY();
    }

    public double getHeight()
    {
        // Width and height are returned in local units with no conversion, even when the owner is
        // a nested graph.
        return this.getLocalHeight();
    }

    public double getLocalHeight()
    {
        return this.nodeBounds.getHeight();
    }

    public double getLeft()
    {
        double left = this.getLocalLeft();
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            left = owner.expandedTransformX(left);
        }

        return left;
    }

    public double getLocalLeft()
    {
        return this.nodeBounds.getLeft();
    }

    public double getRight()
    {
        double right = this.getLocalRight();
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            right = owner.expandedTransformX(right);
        }

        return right;
    }

    public double getLocalRight()
    {
        return this.nodeBounds.getRight();
    }

    public double getTop()
    {
        double top = this.getLocalTop();
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            top = owner.expandedTransformY(top);
        }

        return top;
    }

    public double getLocalTop()
    {
        return this.nodeBounds.getTop();
    }

    public double getWidth()
    {
        return this.getLocalWidth();
    }

    public double getLocalWidth()
    {
        return this.nodeBounds.getWidth();
    }

    public TSConstRect getBounds(int flags)
    {
        // The bounds widened by the parts that flags selects are converted as a whole into owner
        // coordinates.
        TSRect bounds = new TSRect(this.getLocalBounds(flags));
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.expandedTransformRect(bounds);
        }

        return bounds;
    }

    public TSConstRect getLocalBounds(int flags)
    {
        // Merging works on a new rectangle built from nodeBounds, so the node's own rectangle does
        // not grow.
        TSRect bounds = new TSRect(this.getLocalBounds());
        c9 entry;
        // Bit 4 adds each connector's bounds, passing flags on, and bit 2 adds each node label's
        // bounds. Example: flags 6 includes both; flags 7, used by the setters, also hands bit 1
        // to the connectors, which this method does not test itself.
        if ((flags & 4) != 0)
        {
            entry = this.connectorSet.a();
            while (entry != null)
            {
                TSConnector connector = (TSConnector)entry.b();
                connector.mergeLocalBounds(bounds, flags);
                entry = entry.a();
            }
        }

        if ((flags & 2) != 0)
        {
            entry = this.labelSet.a();
            while (entry != null)
            {
                TSNodeLabel label = (TSNodeLabel)entry.b();
                label.mergeLocalBounds(bounds);
                entry = entry.a();
            }
        }

        return bounds;
    }

    public void mergeLocalBounds(TSRect rect)
    {
        // Grows rect by nodeBounds alone; the flags overload below adds connectors and labels on
        // top.
        rect.merge(this.getLocalBounds());
    }

    public void mergeLocalBounds(TSRect rect, int flags)
    {
        this.mergeLocalBounds(rect);
        c9 entry;
        if ((flags & 4) != 0)
        {
            entry = this.connectorSet.a();
            while (entry != null)
            {
                TSConnector connector = (TSConnector)entry.b();
                connector.mergeLocalBounds(rect, flags);
                entry = entry.a();
            }
        }

        if ((flags & 2) != 0)
        {
            entry = this.labelSet.a();
            while (entry != null)
            {
                TSNodeLabel label = (TSNodeLabel)entry.b();
                label.mergeLocalBounds(rect);
                entry = entry.a();
            }
        }

    }

    public double getBottom(int flags)
    {
        double bottom = this.getLocalBottom(flags);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            bottom = owner.expandedTransformY(bottom);
        }

        return bottom;
    }

    public double getLocalBottom(int flags)
    {
        // Lowest y among the node and, per flags, its connectors (asked with the same flags) and
        // its node labels. Example: node bottom 0 and a label bottom of -15 give -15 with flags 2
        // and 0 with flags 0.
        double bottom = this.getLocalBottom();
        c9 entry;
        if ((flags & 4) != 0)
        {
            for (entry = this.connectorSet.a(); entry != null; entry = entry.a())
            {
                double connectorBottom = ((TSConnector)entry.b()).getLocalBottom(flags);
                if (connectorBottom < bottom)
                {
                    bottom = connectorBottom;
                }
            }
        }

        if ((flags & 2) != 0)
        {
            for (entry = this.labelSet.a(); entry != null; entry = entry.a())
            {
                double labelBottom = ((TSNodeLabel)entry.b()).getLocalBottom();
                if (labelBottom < bottom)
                {
                    bottom = labelBottom;
                }
            }
        }

        return bottom;
    }

    public double getLeft(int flags)
    {
        double left = this.getLocalLeft(flags);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            left = owner.expandedTransformX(left);
        }

        return left;
    }

    public double getLocalLeft(int flags)
    {
        // The left side takes the minimum in the same way; getLocalRight and getLocalTop take the
        // maximum, so larger y values are treated as higher.
        double left = this.getLocalLeft();
        c9 entry;
        if ((flags & 4) != 0)
        {
            for (entry = this.connectorSet.a(); entry != null; entry = entry.a())
            {
                double connectorLeft = ((TSConnector)entry.b()).getLocalLeft(flags);
                if (connectorLeft < left)
                {
                    left = connectorLeft;
                }
            }
        }

        if ((flags & 2) != 0)
        {
            for (entry = this.labelSet.a(); entry != null; entry = entry.a())
            {
                double labelLeft = ((TSNodeLabel)entry.b()).getLocalLeft();
                if (labelLeft < left)
                {
                    left = labelLeft;
                }
            }
        }

        return left;
    }

    public double getRight(int flags)
    {
        double right = this.getLocalRight(flags);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            right = owner.expandedTransformX(right);
        }

        return right;
    }

    public double getLocalRight(int flags)
    {
        double right = this.getLocalRight();
        c9 entry;
        if ((flags & 4) != 0)
        {
            for (entry = this.connectorSet.a(); entry != null; entry = entry.a())
            {
                double connectorRight = ((TSConnector)entry.b()).getLocalRight(flags);
                if (connectorRight > right)
                {
                    right = connectorRight;
                }
            }
        }

        if ((flags & 2) != 0)
        {
            for (entry = this.labelSet.a(); entry != null; entry = entry.a())
            {
                double labelRight = ((TSNodeLabel)entry.b()).getLocalRight();
                if (labelRight > right)
                {
                    right = labelRight;
                }
            }
        }

        return right;
    }

    public double getTop(int flags)
    {
        double top = this.getLocalTop(flags);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null && !owner.isMainDisplayGraph())
        {
            top = owner.expandedTransformY(top);
        }

        return top;
    }

    public double getLocalTop(int flags)
    {
        double top = this.getLocalTop();
        c9 entry;
        if ((flags & 4) != 0)
        {
            for (entry = this.connectorSet.a(); entry != null; entry = entry.a())
            {
                double connectorTop = ((TSConnector)entry.b()).getLocalTop(flags);
                if (connectorTop > top)
                {
                    top = connectorTop;
                }
            }
        }

        if ((flags & 2) != 0)
        {
            for (entry = this.labelSet.a(); entry != null; entry = entry.a())
            {
                double labelTop = ((TSNodeLabel)entry.b()).getLocalTop();
                if (labelTop > top)
                {
                    top = labelTop;
                }
            }
        }

        return top;
    }

    public void setWidth(double width)
    {
        // Public setters pair an Internal change with an update of the original size; the Internal
        // variants change only the drawn size. Example: setWidth(60) on a 40 by 40 node leaves
        // both the size and the original size at 60 by 40, while setWidthInternal(60) leaves the
        // original at 40 by 40.
        this.setWidthInternal(width);
        this.setOriginalWidth(width);
    }

    public void setWidthInternal(double width)
    {
        // No conversion is applied to widths, so the global and local variants end in the same
        // call.
        this.setLocalWidthInternal(width);
    }

    public void setLocalWidth(double width)
    {
        this.setLocalWidthInternal(width);
        this.setLocalOriginalWidth(width);
    }

    public void setLocalWidthInternal(double width)
    {
        // The current height is passed back unchanged, so only the width is resized, through
        // setLocalSizeInternal with its notification and events.
        this.setLocalSizeInternal(width, this.getLocalHeight());
    }

    public void setHeight(double height)
    {
        this.setHeightInternal(height);
        this.setOriginalHeight(height);
    }

    public void setHeightInternal(double height)
    {
        this.setLocalHeightInternal(height);
    }

    public void setLocalHeight(double height)
    {
        this.setLocalHeightInternal(height);
        this.setLocalOriginalHeight(height);
    }

    public void setLocalHeightInternal(double height)
    {
        this.setLocalSizeInternal(this.getLocalWidth(), height);
    }

    public void setBounds(double left, double bottom, double right, double top)
    {
        this.setBoundsInternal(left, bottom, right, top);
        // The original size is taken from the bounds actually stored after conversion into local
        // coordinates, not from the raw arguments.
        this.setOriginalSize(this.getLocalWidth(), this.getLocalHeight());
    }

    public void setBoundsInternal(double left, double bottom, double right, double top)
    {
        TSRect rect = new TSRect(left, bottom, right, top);
        // The rectangle is given in owner expanded coordinates and converted whenever there is an
        // owner.
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformRect(rect);
        }

        this.setLocalBoundsInternal(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    public void setLocalBounds(double left, double bottom, double right, double top)
    {
        this.setLocalBoundsInternal(left, bottom, right, top);
        this.setLocalOriginalSize(this.getLocalWidth(), this.getLocalHeight());
    }

    public void setLocalBoundsInternal(double left, double bottom, double right, double top)
    {
        // The full extent, node plus connectors and labels (flags 7), is captured before the
        // change because notifyGraphOnMove compares it with the extent afterwards.
        TSConstRect oldTotalBounds = this.getLocalBounds(7);
        // A separate rectangle is needed for the old bounds because assignBounds mutates
        // nodeBounds in place.
        TSConstRect oldBounds = new TSConstRect(this.nodeBounds);
        this.assignBounds(left, bottom, right, top);
        // For an expanded node the nested graph's transform is refitted to the new bounds, so the
        // nested content follows the node.
        if (this.isExpanded())
        {
            TSExpTransform transform = TSNestingManager.fitToNestedGraph(this);
            ((TSDGraph)this.getChildGraph()).updateTransform(transform);
        }

        // Labels are shifted before the graph is told, so the new extent measured in
        // notifyGraphOnMove already includes them.
        if (this.isOwned() && ((TSDGraph)this.getOwner()).isGeometryChangeNotified())
        {
            this.ltUpdateBoundsOfLabels();
            this.notifyGraphOnMove(oldTotalBounds);
            this.notifyEdgesOnGeometryChange();
        }

        if (this.getOwnerGraph() != null)
        {
            // At most one event fires per call, and a size change (65536) wins over a move (4096).
            // Example: (0, 0, 10, 10) to (0, 0, 20, 10) changes size and center but fires only
            // 65536; (0, 0, 10, 10) to (5, 0, 15, 10) fires 4096; identical bounds fire nothing.
            if (!oldBounds.getSize().equals(this.nodeBounds.getSize()))
            {
                this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(65536L, new TSDrawingChangeEventData(this, oldBounds, this.getLocalBounds())));
            }
            else if (!oldBounds.getCenter().equals(this.nodeBounds.getCenter()))
            {
                this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(4096L, new TSDrawingChangeEventData(this, oldBounds, this.getLocalBounds())));
            }
        }

    }

    public void setCenter(double x, double y)
    {
        // The requested center is converted into local coordinates whenever there is an owner.
        TSPoint point = new TSPoint(x, y);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformPoint(point);
        }

        this.setLocalCenter(point.getX(), point.getY());
    }

    public void setLocalCenter(double x, double y)
    {
        TSConstRect oldTotalBounds = this.getLocalBounds(7);
        TSConstRect oldBounds = new TSConstRect(this.nodeBounds);
        this.assignCenter(x, y);
        if (this.isExpanded())
        {
            TSExpTransform transform = TSNestingManager.fitToNestedGraph(this);
            ((TSDGraph)this.getChildGraph()).updateTransform(transform);
        }

        if (this.isOwned() && ((TSDGraph)this.getOwner()).isGeometryChangeNotified())
        {
            this.ltUpdateBoundsOfLabels();
            this.notifyGraphOnMove(oldTotalBounds);
            this.notifyEdgesOnGeometryChange();
        }

        // Only a move event (4096) can fire here, and only when the center actually changed.
        if (this.getOwnerGraph() != null && !oldBounds.getCenter().equals(this.nodeBounds.getCenter()))
        {
            this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(4096L, new TSDrawingChangeEventData(this, oldBounds, this.getLocalBounds())));
        }

    }

    public void setSize(double width, double height)
    {
        this.setSizeInternal(width, height);
        this.setOriginalSize(width, height);
    }

    public void setSizeInternal(double width, double height)
    {
        this.setLocalSizeInternal(width, height);
    }

    public void setLocalSize(double width, double height)
    {
        this.setLocalSizeInternal(width, height);
        this.setLocalOriginalSize(width, height);
    }

    public void setLocalSizeInternal(double width, double height)
    {
        TSConstRect oldTotalBounds = this.getLocalBounds(7);
        TSConstRect oldBounds = new TSConstRect(this.nodeBounds);
        // Unlike the bounds and center setters, this path does not refit a child graph's
        // transform.
        this.assignSize(width, height);
        if (this.isOwned() && ((TSDGraph)this.getOwner()).isGeometryChangeNotified())
        {
            this.ltUpdateBoundsOfLabels();
            // notifyGraphOnResize, unlike notifyGraphOnMove, does not itself call
            // recomputeClippingPoints; assignSize has already done so.
            this.notifyGraphOnResize(oldTotalBounds);
            this.notifyEdgesOnGeometryChange();
        }

        // Event 65536 fires only when the stored size differs, so asking for the current size
        // raises nothing.
        if (this.getOwnerGraph() != null && !oldBounds.getSize().equals(this.nodeBounds.getSize()))
        {
            this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(65536L, new TSDrawingChangeEventData(this, oldBounds, this.getLocalBounds())));
        }

    }

    public void setBoundsInternal(TSConstRect rect)
    {
        TSRect localRect = new TSRect(rect);
        // This overload converts through getTransformGraph, whereas the four-argument
        // setBoundsInternal converts through getOwner.
        TSDGraph transformGraph = (TSDGraph)this.getTransformGraph();
        if (transformGraph != null)
        {
            transformGraph.inverseExpandedTransformRect(localRect);
        }

        this.setLocalBoundsInternal(localRect);
    }

    public void setLocalBoundsInternal(TSConstRect rect)
    {
        this.setLocalBoundsInternal(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    public void setSizeInternal(TSConstSize size)
    {
        // The TSConstSize overloads apply no conversion; global and local forms end in the same
        // call.
        this.setLocalSizeInternal(size);
    }

    public void setLocalSizeInternal(TSConstSize size)
    {
        this.setLocalSizeInternal(size.getWidth(), size.getHeight());
    }

    public void setOriginalSize(TSConstSize size)
    {
        this.setLocalOriginalSize(size);
    }

    public void setLocalOriginalSize(TSConstSize size)
    {
        this.setLocalOriginalSize(size.getWidth(), size.getHeight());
    }

    public TSConstSize getOriginalSize()
    {
        return this.getLocalOriginalSize();
    }

    public TSConstSize getLocalOriginalSize()
    {
        // A new size object is built on each call from the two stored fields.
        return new TSConstSize(this.originalWidth, this.originalHeight);
    }

    public void setOriginalSize(double width, double height)
    {
        this.setLocalOriginalSize(width, height);
    }

    public void setLocalOriginalSize(double width, double height)
    {
        this.assignOriginalSize(width, height);
    }

    public double getOriginalWidth()
    {
        return this.getLocalOriginalWidth();
    }

    public double getLocalOriginalWidth()
    {
        return this.originalWidth;
    }

    public void setOriginalWidth(double width)
    {
        this.setLocalOriginalWidth(width);
    }

    public void setLocalOriginalWidth(double width)
    {
        this.setLocalOriginalSize(width, this.getLocalOriginalHeight());
    }

    public double getOriginalHeight()
    {
        return this.getLocalOriginalHeight();
    }

    public double getLocalOriginalHeight()
    {
        return this.originalHeight;
    }

    public void setOriginalHeight(double height)
    {
        this.setLocalOriginalHeight(height);
    }

    public void setLocalOriginalHeight(double height)
    {
        this.setLocalOriginalSize(this.getLocalOriginalWidth(), height);
    }

    public double getDefaultWidth()
    {
        // The defaults feed initGraphObject, so overriding them changes the starting size of a new
        // node.
        return 40.0D;
    }

    public double getDefaultHeight()
    {
        return 40.0D;
    }

    public boolean isFolderNode()
    {
        return this.folderNode;
    }

    public void setFolderNode(boolean folderNode)
    {
        this.folderNode = folderNode;
    }

    public List buildIncidentMetaEdgeList()
    {
        // Meta edges are collected from the in, out and disconnected lists; the contains check
        // keeps an edge found in more than one list, such as a self-loop, only once.
        c8 metaEdges = new c8();
        Iterator iterator = this.inEdges().iterator();

        TSDEdge edge;
        while (iterator.hasNext())
        {
            edge = (TSDEdge)iterator.next();
            if (edge.isMetaEdge() && !metaEdges.contains(edge))
            {
                metaEdges.add(edge);
            }
        }

        iterator = this.outEdges().iterator();

        while (iterator.hasNext())
        {
            edge = (TSDEdge)iterator.next();
            if (edge.isMetaEdge() && !metaEdges.contains(edge))
            {
                metaEdges.add(edge);
            }
        }

        iterator = this.disconnectedEdges().iterator();

        while (iterator.hasNext())
        {
            edge = (TSDEdge)iterator.next();
            // Disconnected edges must also be owned to be included.
            if (edge.isMetaEdge() && edge.isOwned() && !metaEdges.contains(edge))
            {
                metaEdges.add(edge);
            }
        }

        return metaEdges;
    }

    public List buildInEdges(int flags)
    {
        // The same flags go to the superclass first, which builds the base list that the filters
        // below narrow.
        List edges = super.buildInEdges(flags);
        List result = new c7();
        Iterator iterator = edges.iterator();

        while (iterator.hasNext())
        {
            TSDEdge edge = (TSDEdge)iterator.next();
            // Each bit narrows the list: 4 keeps meta edges, 8 non-meta, 16 viewable, 32 not
            // viewable, 64 reachable, 128 unreachable; a clear bit imposes nothing. Example: flags
            // 20 (4 and 16) keeps viewable meta edges only, and setting both 4 and 8 keeps none.
            if (((flags & 4) == 0 || edge.isMetaEdge()) && ((flags & 8) == 0 || !edge.isMetaEdge()) && ((flags & 16) == 0 || edge.isViewable()) && ((flags & 32) == 0 || !edge.isViewable()) && ((flags & 64) == 0 || edge.isReachable()) && ((flags & 128) == 0 || !edge.isReachable()))
            {
                result.add(edge);
            }
        }

        return result;
    }

    public List buildOutEdges(int flags)
    {
        // Same filtering as buildInEdges, applied to outgoing edges.
        List edges = super.buildOutEdges(flags);
        List result = new c7();
        Iterator iterator = edges.iterator();

        while (iterator.hasNext())
        {
            TSDEdge edge = (TSDEdge)iterator.next();
            if (((flags & 4) == 0 || edge.isMetaEdge()) && ((flags & 8) == 0 || !edge.isMetaEdge()) && ((flags & 16) == 0 || edge.isViewable()) && ((flags & 32) == 0 || !edge.isViewable()) && ((flags & 64) == 0 || edge.isReachable()) && ((flags & 128) == 0 || !edge.isReachable()))
            {
                result.add(edge);
            }
        }

        return result;
    }

    void notifyEdgesOnGeometryChange()
    {
        Iterator iterator;
        TSDEdge edge;
        // After the node moves or resizes, edge labels and clipping are refreshed on incoming,
        // outgoing and intergraph edges from buildIncidentIntergraphEdgeList; disconnected edges
        // are not visited here.
        if (!this.inEdges().isEmpty())
        {
            iterator = this.inEdges().iterator();

            while (iterator.hasNext())
            {
                edge = (TSDEdge)iterator.next();
                edge.updateBoundsOfLabels();
                edge.recomputeClippingPoints();
            }
        }

        if (!this.outEdges().isEmpty())
        {
            iterator = this.outEdges().iterator();

            while (iterator.hasNext())
            {
                edge = (TSDEdge)iterator.next();
                edge.updateBoundsOfLabels();
                edge.recomputeClippingPoints();
            }
        }

        List intergraphEdges = this.buildIncidentIntergraphEdgeList(true, false, false, true);
        if (!intergraphEdges.isEmpty())
        {
            Iterator intergraphIterator = intergraphEdges.iterator();

            while (intergraphIterator.hasNext())
            {
                TSDEdge intergraphEdge = (TSDEdge)intergraphIterator.next();
                intergraphEdge.updateBoundsOfLabels();
                intergraphEdge.recomputeClippingPoints();
            }
        }

    }

    void notifyGraphOnInsert(TSConstRect rect)
    {
        // These forwarders push a bounds change into the owner graph's cached bounds; a free node
        // does nothing, and tsAssert checks that an owned node has an owner.
        if (this.isOwned())
        {
            TSSystem.tsAssert(this.getOwner() != null);
            ((TSDGraph)this.getOwner()).updateGraphBoundsOnInsert(rect);
        }

    }

    void notifyGraphOnRemove(TSConstRect rect)
    {
        if (this.isOwned())
        {
            TSSystem.tsAssert(this.getOwner() != null);
            ((TSDGraph)this.getOwner()).updateGraphBoundsOnRemove(rect);
        }

    }

    void notifyGraphOnMove(TSConstRect oldBounds)
    {
        if (this.isOwned())
        {
            TSSystem.tsAssert(this.getOwner() != null);
            // The new extent uses the same flags 7 as the callers' snapshot, so old and new cover
            // the same parts.
            TSConstRect newBounds = this.getLocalBounds(7);
            ((TSDGraph)this.getOwner()).updateGraphBoundsOnMove(oldBounds, newBounds);
            // A move also recomputes incident edge clipping, which the resize path does not do
            // here.
            this.recomputeClippingPoints();
        }

    }

    public void notifyGraphOnResize(TSConstRect oldBounds)
    {
        if (this.isOwned())
        {
            TSSystem.tsAssert(this.getOwner() != null);
            TSConstRect newBounds = this.getLocalBounds(7);
            ((TSDGraph)this.getOwner()).updateGraphBoundsOnResize(oldBounds, newBounds);
        }

    }

    public void notifyAffectedLowestCommonGraphsOnCollapse(List edges)
    {
        // Edges without a transform graph are skipped; for each other edge its full bounds (flags
        // 7) are removed from that graph's bounds.
        if (!edges.isEmpty())
        {
            Iterator iterator = edges.iterator();

            while (true)
            {
                TSDEdge edge;
                TSDGraph transformGraph;
                do
                {
                    if (!iterator.hasNext())
                    {
                        return;
                    }

                    edge = (TSDEdge)iterator.next();
                    transformGraph = (TSDGraph)edge.getTransformGraph();
                }
                while (transformGraph == null);

                transformGraph.updateGraphBoundsOnRemove(edge.getLocalBounds(7));
            }
        }
    }

    public void notifyAffectedLowestCommonGraphsOnExpand(List edges)
    {
        if (!edges.isEmpty())
        {
            Iterator iterator = edges.iterator();

            while (true)
            {
                TSDEdge edge;
                TSDGraph transformGraph;
                do
                {
                    if (!iterator.hasNext())
                    {
                        return;
                    }

                    edge = (TSDEdge)iterator.next();
                    transformGraph = (TSDGraph)edge.getTransformGraph();
                }
                while (transformGraph == null);

                // The expand side re-adds bounds only for viewable edges, while the collapse side
                // removes bounds for every edge that has a transform graph.
                if (edge.isViewable())
                {
                    transformGraph.updateGraphBoundsOnInsert(edge.getLocalBounds(7));
                }
            }
        }
    }

    void updateBoundsOfLabels()
    {
        // Refreshes node labels through updateBounds only; connector labels are left alone, unlike
        // in ltUpdateBoundsOfLabels.
        c9 entry = this.labelSet.a();

        while (entry != null)
        {
            ((TSNodeLabel)entry.b()).updateBounds();
            entry = entry.a();
        }

    }

    public void ltUpdateBoundsOfLabels()
    {
        // The setters call this form, so bounds changes raise no per-label events.
        this.ltUpdateBoundsOfLabels(false);
    }

    public void ltUpdateBoundsOfLabels(boolean fireEvents)
    {
        c9 entry = this.labelSet.a();

        while (entry != null)
        {
            TSNodeLabel label = (TSNodeLabel)entry.b();
            // The old center is read before ltShiftBounds so the event can carry both positions;
            // with fireEvents false the shift still happens but no 8192 event is raised.
            TSConstPoint oldCenter = label.getLocalCenter();
            label.ltShiftBounds();
            if (fireEvents && this.getOwnerGraph() != null)
            {
                this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(8192L, new TSDrawingChangeEventData(label, oldCenter, label.getLocalCenter())));
            }

            entry = entry.a();
        }

        // Connector labels are then shifted the same way, connector by connector, skipping
        // connectors with no labels.
        entry = this.connectorSet.a();

        while (entry != null)
        {
            TSConnector connector = (TSConnector)entry.b();
            if (connector.numberOfLabels() > 0)
            {
                Iterator iterator = connector.labels().iterator();

                while (iterator.hasNext())
                {
                    TSConnectorLabel connectorLabel = (TSConnectorLabel)iterator.next();
                    TSConstPoint oldLabelCenter = connectorLabel.getLocalCenter();
                    connectorLabel.ltShiftBounds();
                    if (fireEvents && this.getOwnerGraph() != null)
                    {
                        this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(8192L, new TSDrawingChangeEventData(connectorLabel, oldLabelCenter, connectorLabel.getLocalCenter())));
                    }
                }
            }

            entry = entry.a();
        }

    }

    void updateNodeBoundsOnLabelMove(TSConstRect oldBounds, TSConstRect newBounds)
    {
        // Label moves and resizes are forwarded to the owner graph's bounds, not merged into
        // nodeBounds; a free node ignores them.
        if (this.isOwned())
        {
            ((TSDGraph)this.getOwner()).updateGraphBoundsOnMove(oldBounds, newBounds);
        }

    }

    void updateNodeBoundsOnLabelResize(TSConstRect oldBounds, TSConstRect newBounds)
    {
        if (this.isOwned())
        {
            ((TSDGraph)this.getOwner()).updateGraphBoundsOnResize(oldBounds, newBounds);
        }

    }

    public void copy(Object source, boolean cloneChildren)
    {
        // Superclass state is copied first; the steps below apply only when the source is a
        // TSDNode.
        super.copy(source, cloneChildren);
        if (source instanceof TSDNode)
        {
            TSDNode sourceNode = (TSDNode)source;
            if (sourceNode.nodeShape != null)
            {
                // The source shape is cloned and the clone gets this node as owner before
                // setShape; with no source shape, this node keeps its current one.
                TSAbstractShape shape = (TSAbstractShape)sourceNode.nodeShape.clone();
                shape.setOwner(this);
                this.setShape(shape);
            }

            TSExpandedNodeExtension extension;
            // For an expanded source, the sizes recorded before expansion are copied instead of
            // the current ones, with the center set first and the size second.
            if (sourceNode.isExpanded())
            {
                extension = ((TSDChildGraphForestEdge)sourceNode.getChildGraphForestEdge()).getExpandedNodeExtension();
                this.originalWidth = extension.getPreExpandOriginalSize().getWidth();
                this.originalHeight = extension.getPreExpandOriginalSize().getHeight();
                this.setLocalCenter(sourceNode.getLocalCenterX(), sourceNode.getLocalCenterY());
                this.setLocalSizeInternal(extension.getPreExpandSize());
            }
            else
            {
                // The original size fields are written directly, without going through
                // assignOriginalSize.
                this.originalWidth = sourceNode.getOriginalWidth();
                this.originalHeight = sourceNode.getOriginalHeight();
                this.setLocalBoundsInternal(sourceNode.getLocalBounds());
            }

            TSConnector connector;
            if (sourceNode.connectorSet.size() > 0)
            {
                for (c9 entry = sourceNode.connectorSet.a(); entry != null; entry = entry.a())
                {
                    TSGraphObject sourceConnector = (TSConnector)entry.b();
                    // Without cloneChildren a fresh connector is made and stored as the source
                    // connector's utility object; with it, the source connector is cloned.
                    if (!cloneChildren)
                    {
                        connector = this.newConnector();
                        sourceConnector.setUtilityObject(connector);
                    }
                    else
                    {
                        connector = (TSConnector)sourceConnector.clone(true);
                    }

                    // The connector is inserted before copy, so it already belongs to this node
                    // while its own state is copied; labels below follow the same order.
                    this.insert(connector);
                    connector.copy(sourceConnector, cloneChildren);
                }
            }

            c9 labelEntry = sourceNode.labelSet.a();

            while (labelEntry != null)
            {
                TSGraphObject sourceLabel = (TSNodeLabel)labelEntry.b();
                TSNodeLabel label;
                if (!cloneChildren)
                {
                    label = this.newLabel();
                    // The new label becomes the source label's utility object, which createMapping
                    // reads to pair source and copy.
                    sourceLabel.setUtilityObject(label);
                }
                else
                {
                    label = (TSNodeLabel)sourceLabel.clone(true);
                }

                this.insert(label);
                label.copy(sourceLabel, cloneChildren);
                labelEntry = labelEntry.a();
            }

            // The folder flag is copied last, after connectors and labels.
            this.setFolderNode(sourceNode.isFolderNode());
        }

    }

    protected void createMapping(Map map, Map inverseMap)
    {
        super.createMapping(map, inverseMap);
        if (this.numberOfLabels() > 0)
        {
            Iterator labelIterator = this.labels().iterator();

            while (labelIterator.hasNext())
            {
                TSGraphObject label = (TSNodeLabel)labelIterator.next();
                // Only labels whose utility object is a TSNodeLabel, as set by copy without
                // cloneChildren, are paired into map and inverseMap; connectors do their own
                // mapping.
                if (label.getUtilityObject() instanceof TSNodeLabel)
                {
                    TSGraph.map(label, (TSNodeLabel)label.getUtilityObject(), map, inverseMap);
                }
            }
        }

        if (this.numberOfConnectors() > 0)
        {
            Iterator connectorIterator = this.connectors().iterator();

            while (connectorIterator.hasNext())
            {
                TSConnector connector = (TSConnector)connectorIterator.next();
                connector.createMapping(map, inverseMap);
            }
        }

    }

    public TSConnector addConnector()
    {
        TSConnector connector = this.newConnector();
        this.insert(connector);
        return connector;
    }

    public void insert(TSConnector connector)
    {
        TSSystem.tsAssert(connector != null);
        // A connector must have no edges attached (degree 0) and no owner before it can be
        // inserted.
        TSSystem.tsAssert(connector.degree() == 0);
        TSSystem.tsAssert(!connector.isOwned());
        this.connectorSet.add(connector);
        connector.onInsert(this);
        TSGraphObject owner = this.getOwner();
        // When notification is on, the graph bounds grow by the connector's full bounds (flags 7);
        // no counter is changed here.
        if (this.isOwned() && ((TSDGraph)owner).isGeometryChangeNotified())
        {
            ((TSDGraph)owner).updateGraphBoundsOnInsert(connector.getLocalBounds(7));
        }

    }

    public void remove(TSConnector connector)
    {
        TSSystem.tsAssert(connector != null);
        TSSystem.tsAssert(connector.isOwned());
        TSSystem.tsAssert(connector.getOwner() == this);
        TSConstRect connectorBounds = null;
        // Bounds are measured only for an owned node, the only case that uses them, and before
        // removal detaches the connector.
        if (this.isOwned())
        {
            connectorBounds = connector.getLocalBounds(7);
        }

        this.connectorSet.remove(connector);
        connector.onRemove(this);
        TSGraphObject owner = this.getOwner();
        if (this.isOwned() && ((TSDGraph)owner).isGeometryChangeNotified())
        {
            ((TSDGraph)owner).updateGraphBoundsOnRemove(connectorBounds);
        }

    }

    void onConnectorBecomesInserted(TSConnector connector)
    {
        // Keeps the owner graph's connectorLabelCount in step for an owned node by adding or
        // subtracting the connector's whole label count at once.
        if (this.isOwned())
        {
            TSDGraph owner = (TSDGraph)this.getOwner();
            owner.connectorLabelCount += connector.numberOfLabels();
        }

    }

    void onConnectorBecomesRemoved(TSConnector connector)
    {
        if (this.isOwned())
        {
            TSDGraph owner = (TSDGraph)this.getOwner();
            owner.connectorLabelCount -= connector.numberOfLabels();
        }

    }

    public void discard(TSConnector connector)
    {
        TSSystem.tsAssert(connector != null);
        TSSystem.tsAssert(connector.isOwned());
        TSSystem.tsAssert(connector.getOwner() == this);
        // Same event suppression around remove as in the label discard, followed by onDiscard once
        // the connector is detached.
        if (this.getOwnerGraph() != null && this.getOwnerGraph().isFiringEvents())
        {
            this.getOwnerGraph().setFireEvents(false);
            this.remove(connector);
            this.getOwnerGraph().setFireEvents(true);
        }
        else
        {
            this.remove(connector);
        }

        connector.onDiscard(this);
    }

    protected TSConnector newConnector()
    {
        // Factory hook used by addConnector and by copy when children are not cloned.
        return new TSConnector();
    }

    public int numberOfConnectors()
    {
        return this.connectorSet.size();
    }

    public List connectors()
    {
        // Returns the live connectorSet; changing it directly skips insert and remove bookkeeping.
        return this.connectorSet;
    }

    public boolean isOverConnector(TSConstPoint point)
    {
        TSPoint localPoint = new TSPoint(point);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformPoint(localPoint);
        }

        return this.isLocallyOverConnector(localPoint);
    }

    public boolean isLocallyOverConnector(TSConstPoint point)
    {
        for (c9 entry = this.connectorSet.a(); entry != null; entry = entry.a())
        {
            TSConnector connector = (TSConnector)entry.b();
            // True at the first visible connector that contains the point; hidden connectors are
            // ignored.
            if (connector.isVisible() && connector.locallyContains(point))
            {
                return true;
            }
        }

        return false;
    }

    public void discardAllConnectors()
    {
        // Each pass discards one connector and discard removes it from connectorSet, so the size
        // falls and the loop ends.
        while (this.connectorSet.size() > 0)
        {
            this.discard((TSConnector)this.connectorSet.d());
        }

    }

    public boolean isOverLabel(TSConstPoint point)
    {
        TSPoint localPoint = new TSPoint(point);
        TSDGraph owner = (TSDGraph)this.getOwner();
        if (owner != null)
        {
            owner.inverseExpandedTransformPoint(localPoint);
        }

        return this.isLocallyOverLabel(localPoint);
    }

    public boolean isLocallyOverLabel(TSConstPoint point)
    {
        for (c9 entry = this.labelSet.a(); entry != null; entry = entry.a())
        {
            TSLabel label = (TSNodeLabel)entry.b();
            // Label counterpart of isLocallyOverConnector, again ignoring hidden labels.
            if (label.isVisible() && label.locallyContains(point))
            {
                return true;
            }
        }

        return false;
    }

    public TSShape getShape()
    {
        // With no shape set, nodeBounds itself serves as the shape.
        return (TSShape)(this.nodeShape == null ? this.getLocalBounds() : this.nodeShape);
    }

    public void setShape(TSShape shape)
    {
        TSAbstractShape oldShape = this.nodeShape;
        // Passing the current shape again does nothing, not even an event.
        if (shape != oldShape)
        {
            TSAbstractShape newShape = null;
            // A shape that is not a TSAbstractShape, including null, clears nodeShape so getShape
            // falls back to nodeBounds; the event then reports null as the new shape.
            if (shape instanceof TSAbstractShape)
            {
                newShape = (TSAbstractShape)shape;
                this.nodeShape = newShape;
                newShape.setOwner(this);
            }
            else
            {
                this.nodeShape = null;
            }

            // Edge clipping is recomputed on every shape change, before event 524288 fires for an
            // owned node.
            this.recomputeClippingPoints();
            if (this.isOwned() && this.getOwnerGraph() != null)
            {
                this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(524288L, new TSDrawingChangeEventData(this, oldShape, newShape)));
            }

        }
    }

    public boolean userObjectInUse()
    {
        boolean inUse = super.userObjectInUse();
        Iterator iterator = this.connectors().iterator();

        // Stops at the first object in use, checking the node, then its connectors, then its
        // labels.
        while (!inUse && iterator.hasNext())
        {
            TSConnector connector = (TSConnector)iterator.next();
            inUse = connector.userObjectInUse();
        }

        iterator = this.labels().iterator();

        while (!inUse && iterator.hasNext())
        {
            TSNodeLabel label = (TSNodeLabel)iterator.next();
            inUse = label.userObjectInUse();
        }

        return inUse;
    }

    public void nullifyUserObject()
    {
        // Clears the user object on the node, on each connector and on each label.
        super.nullifyUserObject();

        for (TSConnector connector : (List<TSConnector>)this.connectors())
        {
            connector.nullifyUserObject();
        }

        for (TSNodeLabel label : (List<TSNodeLabel>)this.labels())
        {
            label.nullifyUserObject();
        }

    }

    public long assignIDs(TSGraphObjectTable table, long nextID)
    {
        // A non-negative nextID registers the node under that key and hands the next value on; a
        // negative one registers it under its existing ID and passes the negative value on
        // unchanged. Example: nextID 10 puts the node under 10 and gives 11 to the first
        // connector; the value returned by the last label call is the result.
        if (nextID >= 0L)
        {
            long id = nextID++;
            table.put(id, this);
        }
        else
        {
            table.put(this.getID(), this);
        }

        c9 entry = this.connectorSet.a();

        TSConnector connector;
        while (entry != null)
        {
            connector = (TSConnector)entry.b();
            nextID = connector.assignIDs(table, nextID);
            entry = entry.a();
        }

        entry = this.labelSet.a();

        while (entry != null)
        {
            TSNodeLabel label = (TSNodeLabel)entry.b();
            nextID = label.assignIDs(table, nextID);
            entry = entry.a();
        }

        return nextID;
    }

    public void nullifyUtilityObject()
    {
        super.nullifyUtilityObject();
        c9 entry = this.connectorSet.a();

        c9 current;
        while (entry != null)
        {
            // The following entry is read before the call on the current one, so the walk does not
            // rely on the entry after that call.
            current = entry;
            entry = entry.a();
            ((TSConnector)current.b()).nullifyUtilityObject();
        }

        entry = this.labelSet.a();

        while (entry != null)
        {
            current = entry;
            entry = entry.a();
            ((TSNodeLabel)current.b()).nullifyUtilityObject();
        }

    }

    public boolean utilityObjectInUse()
    {
        boolean inUse = super.utilityObjectInUse();
        Iterator iterator = this.connectors().iterator();

        while (!inUse && iterator.hasNext())
        {
            TSConnector connector = (TSConnector)iterator.next();
            inUse = connector.utilityObjectInUse();
        }

        iterator = this.labels().iterator();

        while (!inUse && iterator.hasNext())
        {
            TSNodeLabel label = (TSNodeLabel)iterator.next();
            inUse = label.utilityObjectInUse();
        }

        return inUse;
    }

    public void setAllMarked(boolean marked)
    {
        super.setAllMarked(marked);
        c9 entry = this.connectorSet.a();

        c9 current;
        while (entry != null)
        {
            // Connectors are marked recursively with setAllMarked, labels singly with setMarked.
            current = entry;
            entry = entry.a();
            ((TSConnector)current.b()).setAllMarked(marked);
        }

        entry = this.labelSet.a();

        while (entry != null)
        {
            current = entry;
            entry = entry.a();
            ((TSNodeLabel)current.b()).setMarked(marked);
        }

    }

    public boolean hasMarkedObject()
    {
        // Checks the node, then each connector recursively, then each label, returning at the
        // first marked object.
        if (super.hasMarkedObject())
        {
            return true;
        }
        else
        {
            c9 entry;
            for (entry = this.connectorSet.a(); entry != null; entry = entry.a())
            {
                if (((TSConnector)entry.b()).hasMarkedObject())
                {
                    return true;
                }
            }

            for (entry = this.labelSet.a(); entry != null; entry = entry.a())
            {
                if (((TSNodeLabel)entry.b()).isMarked())
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Low-level writers: they change stored geometry and recompute incident edge clipping, but
     * fire no events, update no graph bounds, and leave the original size and child graph
     * untouched.
     */
    public void assignCenter(double x, double y)
    {
        this.nodeBounds.setCenter(x, y);
        this.recomputeClippingPoints();
    }

    public void assignSize(double width, double height)
    {
        this.nodeBounds.setSize(width, height);
        this.recomputeClippingPoints();
    }

    public void assignOriginalSize(double originalWidth, double originalHeight)
    {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    public void assignBounds(double left, double bottom, double right, double top)
    {
        this.nodeBounds.setBounds(left, bottom, right, top);
        this.recomputeClippingPoints();
    }

    public TSRect adjustBounds(double left, double bottom, double right, double top, TSRect result)
    {
        if (result == null)
        {
            result = new TSRect();
        }

        // The result keeps the center of the requested rectangle and takes its size from
        // adjustSize. Example: with the base adjustSize, a 40 by 40 node asked for (0, 0, 100, 60)
        // gets a 40 by 40 rectangle centered at (50, 30).
        double width = right - left;
        double height = top - bottom;
        TSSize size = this.adjustSize(width, height, (TSSize)null);
        result.setSize(size);
        result.setCenter((left + right) / 2.0D, (bottom + top) / 2.0D);
        return result;
    }

    public TSSize adjustSize(double width, double height, double currentWidth, double currentHeight, TSSize result)
    {
        if (result == null)
        {
            result = new TSSize();
        }

        // The base version ignores the requested and current dimensions and returns the node's
        // present local size, so adjustBounds keeps that size unless a subclass overrides this.
        result.setSize(this.getLocalSize());
        return result;
    }

    public TSSize adjustSize(double width, double height, TSSize result)
    {
        return this.adjustSize(width, height, this.getLocalWidth(), this.getLocalHeight(), result);
    }

    public void recomputeClippingPoints()
    {
        Iterator iterator;
        TSDEdge edge;
        // Every incident edge is asked to recompute: incoming, outgoing, disconnected, and
        // intergraph edges from buildIncidentIntergraphEdgeList with a different flag set from the
        // one notifyEdgesOnGeometryChange passes.
        if (this.inDegree() > 0)
        {
            iterator = this.inEdges().iterator();

            while (iterator.hasNext())
            {
                edge = (TSDEdge)iterator.next();
                edge.recomputeClippingPoints();
            }
        }

        if (this.outDegree() > 0)
        {
            iterator = this.outEdges().iterator();

            while (iterator.hasNext())
            {
                edge = (TSDEdge)iterator.next();
                edge.recomputeClippingPoints();
            }
        }

        List disconnected = this.disconnectedEdges();
        if (!disconnected.isEmpty())
        {
            Iterator disconnectedIterator = disconnected.iterator();

            while (disconnectedIterator.hasNext())
            {
                TSDEdge disconnectedEdge = (TSDEdge)disconnectedIterator.next();
                disconnectedEdge.recomputeClippingPoints();
            }
        }

        List intergraphEdges = this.buildIncidentIntergraphEdgeList(false, true, false, true);
        if (!intergraphEdges.isEmpty())
        {
            Iterator intergraphIterator = intergraphEdges.iterator();

            while (intergraphIterator.hasNext())
            {
                TSDEdge intergraphEdge = (TSDEdge)intergraphIterator.next();
                intergraphEdge.recomputeClippingPoints();
            }
        }

    }

    public void adjustIncidentClippings()
    {
        Iterator iterator;
        TSEdge edge;
        if (this.inDegree() > 0)
        {
            iterator = this.inEdges().iterator();

            while (iterator.hasNext())
            {
                edge = (TSEdge)iterator.next();
                // Edges that are not TSDEdge are skipped; adjustClipping gets false for incoming
                // and true for outgoing edges, so true marks the end where this node is the
                // source.
                if (edge instanceof TSDEdge)
                {
                    ((TSDEdge)edge).adjustClipping(false);
                }
            }
        }

        if (this.outDegree() > 0)
        {
            iterator = this.outEdges().iterator();

            while (iterator.hasNext())
            {
                edge = (TSEdge)iterator.next();
                if (edge instanceof TSDEdge)
                {
                    ((TSDEdge)edge).adjustClipping(true);
                }
            }
        }

        List disconnected = this.disconnectedEdges();
        if (!disconnected.isEmpty())
        {
            iterator = disconnected.iterator();

            while (true)
            {
                while (iterator.hasNext())
                {
                    edge = (TSEdge)iterator.next();
                    if (edge instanceof TSDEdge)
                    {
                        TSDEdge drawingEdge = (TSDEdge)edge;
                        // For a disconnected edge the end at this node is found by comparing
                        // source and target; a viewable intergraph edge has its clipping adjusted,
                        // any other has the calculated clipping at that end discarded.
                        if (drawingEdge.getSourceNode() == this)
                        {
                            if (drawingEdge.isIntergraphEdge() && drawingEdge.isViewable())
                            {
                                drawingEdge.adjustClipping(true);
                            }
                            else
                            {
                                drawingEdge.discardCalculatedSourceClipping();
                            }
                        }
                        else if (drawingEdge.getTargetNode() == this)
                        {
                            if (drawingEdge.isIntergraphEdge() && drawingEdge.isViewable())
                            {
                                drawingEdge.adjustClipping(false);
                            }
                            else
                            {
                                drawingEdge.discardCalculatedTargetClipping();
                            }
                        }
                    }
                }

                // The enclosing loop runs once, returning after a full pass over the disconnected
                // edges.
                return;
            }
        }
    }

    public void setChildGraph(TSGraph graph)
    {
        db.a(db.a4);
        // Setting the current child graph again does nothing.
        if (this.getChildGraph() != graph)
        {
            // A graph that is already a child graph, a hide graph or an intergraph is refused with
            // IllegalStateException.
            if (graph != null && (graph.isChildGraph() || graph.isHideGraph() || graph.isIntergraph()))
            {
                throw new IllegalStateException();
            }
            else
            {
                // An expanded node is collapsed first, so its expansion is undone before the child
                // graph is replaced.
                if (this.hasChildGraph() && this.isExpanded())
                {
                    TSNestingManager.collapse(this);
                }

                super.setChildGraph(graph);
            }
        }
    }

    public TSGraphMember getViewableParentIn(TSGraph graph)
    {
        if (graph == null)
        {
            return null;
        }
        else
        {
            TSGraph ownerGraph = this.getOwnerGraph();

            TSGraphMember member;
            // Climbs from this node's owner graph towards graph, one level per step through the
            // parent's transform graph. Whenever the current graph is not viewable and its parent
            // is a TSDNode, that parent becomes the candidate, so the result is the highest such
            // node below graph, or this node when every level is viewable; an owner graph equal to
            // graph returns this node at once.
            for (member = this; ownerGraph != graph; ownerGraph = ownerGraph.getParent().getTransformGraph())
            {
                if (ownerGraph != null && ownerGraph.getParent() instanceof TSDNode && !ownerGraph.isViewable())
                {
                    member = ownerGraph.getParent();
                    if (member == null || !member.isOwned())
                    {
                        // A null or unowned parent ends the climb and is returned as it is.
                        break;
                    }
                }

                // Running out of levels before reaching graph yields null.
                if (ownerGraph == null || ownerGraph.getParent() == null)
                {
                    member = null;
                    break;
                }
            }

            return member;
        }
    }

    public boolean isCollapsed()
    {
        return TSNestingManager.isCollapsed(this);
    }

    public boolean isExpanded()
    {
        return TSNestingManager.isExpanded(this);
    }

    public boolean isViewable()
    {
        // An unowned node is never viewable; otherwise the owner graph decides.
        return this.isOwned() && this.getOwnerGraph().isViewable();
    }

    public boolean isReachable()
    {
        // False for an unowned node or one with no owner; otherwise the owner graph's reachability
        // decides.
        if (this.isOwned() && this.getOwner() != null)
        {
            TSDGraph ownerGraph = (TSDGraph)this.getOwnerGraph();
            return ownerGraph.isReachable();
        }
        else
        {
            return false;
        }
    }

    public TSDEdge metaEdgeTo(TSDNode node)
    {
        // Outgoing edges are searched first, then disconnected edges; the first meta edge whose
        // target is node is returned, or null when none matches.
        Iterator iterator = this.outEdges().iterator();

        TSDEdge edge;
        do
        {
            if (!iterator.hasNext())
            {
                iterator = this.disconnectedEdges().iterator();

                do
                {
                    if (!iterator.hasNext())
                    {
                        return null;
                    }

                    edge = (TSDEdge)iterator.next();
                }
                while (!edge.isMetaEdge() || edge.getTargetNode() != node);

                return edge;
            }

            edge = (TSDEdge)iterator.next();
        }
        while (!edge.isMetaEdge() || edge.getTargetNode() != node);

        return edge;
    }

    public TSExpandedNodeExtension expandedNodeExtension()
    {
        // Null unless the node is expanded; then the extension comes from the child graph forest
        // edge, the same place copy reads pre-expansion sizes from.
        TSExpandedNodeExtension extension = null;
        if (this.isExpanded())
        {
            extension = ((TSDChildGraphForestEdge)this.getChildGraphForestEdge()).getExpandedNodeExtension();
        }

        return extension;
    }

    public boolean isVisible()
    {
        return super.isVisible();
    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
    }
}

package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

/**
 * Represents an edge label.
 * <p/>
 * <p style="text-align:right; margin-bottom:0;">
 * For a description of the inherited methods, see
 * {@link TSGraphObject}.
 * <br>
 * </p>
 */
public class TSEdgeLabel extends TSLabel {
    /**
     * The fractional distance along the owning edge at which this label is located.
     * The fraction is the distance along the edge to this label's attachment point,
     * divided by the length of the edge. The value is between 0 and 1, inclusive.
     */
    double lengthProportion;


    /**
     * Distance between the attached point and this label's center,
     * in the x dimension.
     */
    double dx;


    /**
     * Distance between the attached point and this label's center,
     * in the y dimension.
     */
    double dy;


    // ///////////////////////////////////////////////
    // -- CONSTRUCTORS ----------------------------------------
    // ///////////////////////////////////////////////

    /**
     * Constructs an edge label without an owner.
     */
    protected TSEdgeLabel() {
    }


    /**
     * Constructs an edge label for the specified owner.
     *
     * @param owner The owner of this label.
     */
    protected TSEdgeLabel(TSGraphObject owner) {
        // The owner is assigned here, so a label built this way can compute an attachment point
        // from its edge.
        setOwner(owner);
    }

    // ////////////////////////////////////////////////
    // -- INITIALIZING ----------------------------------------
    // ////////////////////////////////////////////////

    protected void initGraphObject() {
        super.initGraphObject();
        lengthProportion = 0.0;
        dx = dy = 0.0;
        // The label starts centered on the origin at its default size, so a 40 by 20 default gives
        // bounds from (-20,-10) to (20,10).
        double w2 = getLocalDefaultWidth() / 2, h2 = getLocalDefaultHeight() / 2;
        assignBounds(-w2, -h2, w2, h2);
    }
    // ///////////////////////////////////////////////
    // -- MODIFYING ---------------------------------------
    // ///////////////////////////////////////////////

    public void setLocalSize(double w, double h) {
        // Old bounds are captured before the change so that the edge update and the event can
        // compare old bounds with new ones.
        TSConstRect bOld = getLocalBounds();
        assignSize(w, h);
        TSGraphObject owner = (TSGraphObject) getOwner();
        // Edge bounds are updated only when the edge is itself in a graph that asks for geometry
        // notification. The resize event below does not depend on that setting.
        if (isOwned() && owner.isOwned() && ((TSDGraph)owner.getOwner()).isGeometryChangeNotified())
            notifyEdgeOnResize(bOld);
        fireLabelResizedEvent(bOld);
    }//end setLocalSize()


    public void setLocalCenter(double x, double y) {
        TSConstRect bOld = getLocalBounds();
        // The assignCenter override below re-derives the length proportion and offset from the new
        // center, so moving the center also moves the attachment point.
        assignCenter(x, y);
        if (isOwned() && getOwner().isOwned() &&
                ((TSDGraph) getOwner().getOwner()).isGeometryChangeNotified())
            notifyEdgeOnMove(bOld);
        fireLabelMovedEvent(bOld);
    }//end setLocalCenter()


    /**
     * The non-local offset accessors forward to the local ones, so the offset is never
     * transformed.
     */
    public void setOffset(TSConstSize p) {
        setLocalOffset(p);
    }
    //end setOffset()


    public void setLocalOffset(TSConstSize p) {
        setLocalOffset(p.getWidth(), p.getHeight());
    }
    //end setLocalOffset()


    public void setOffset(double dx, double dy) {
        setLocalOffset(dx, dy);
    }
    //end setOffset()


    public void setLocalOffset(double dx, double dy) {
        TSConstRect bOld = getLocalBounds();
        assignOffset(dx, dy);
        TSGraphObject owner = (TSGraphObject) getOwner();
        if (isOwned() && owner.isOwned() &&
                ((TSDGraph)owner.getOwner()).isGeometryChangeNotified())
            notifyEdgeOnMove(bOld);
        fireLabelMovedEvent(bOld);
    }//end setLocalOffset()


    public void setOffsetX(double dx) {
        setLocalOffsetX(dx);
    }//end setOffsetX()


    public void setLocalOffsetX(double dx) {
        // The current y offset is kept, and the call still runs the full notify-and-fire path.
        setLocalOffset(dx, getLocalOffsetY());
    }//end setLocalOffsetX()


    public void setOffsetY(double dy) {
        setLocalOffsetY(dy);
    }//end setOffsetY()


    public void setLocalOffsetY(double dy) {
        setLocalOffset(getLocalOffsetX(), dy);
    }//end setLocalOffsetY()


    public void setDistanceFromSource(double lengthProportion) {
        // The range check runs before any state changes. Both 0 and 1 are allowed; they mean the
        // source point and the target point.
        if (lengthProportion < 0 || lengthProportion > 1)
            throw new IllegalArgumentException(Double.toString(lengthProportion));
        // An unchanged proportion skips the bounds shift, the edge notification and the event.
        if (lengthProportion != this.lengthProportion) {
            TSConstRect bOld = getLocalBounds();
            assignDistanceFromSource(lengthProportion);
            TSGraphObject owner = (TSGraphObject) getOwner();
            if (isOwned() && owner.isOwned() &&
                    ((TSDGraph)owner.getOwner()).isGeometryChangeNotified())
                notifyEdgeOnMove(bOld);
            fireLabelMovedEvent(bOld);
        }
    }//end setDistanceFromSource()

    // ////////////////////////////////////////////////
    // -- QUERIES ---------------------------------------------
    // ////////////////////////////////////////////////

    public TSConstPoint getAttachmentPoint() {
        TSConstPoint normP = getLocalAttachmentPoint();
        // The local point is copied so the transform does not alter the point
        // getLocalAttachmentPoint returned, which can be the edge's own endpoint.
        TSPoint p = new TSPoint(normP);
        if (isOwned() && getOwner().isOwned()) {
            TSDGraph exGraph = (TSDGraph) getOwner().getOwner();
            // For an inter-graph edge, the transform comes from the common owner graph of the
            // endpoints.
            TSDGraph tGraph = getTransformGraph(exGraph);
            tGraph.expandedTransformPoint(p);
        }
        return p;
    }//end getAttachmentPoint()


    public TSConstPoint getLocalAttachmentPoint() {
        TSSystem.tsAssert(getOwner() != null);
        TSSystem.tsAssert(0.0 <= getDistanceFromSource());
        TSSystem.tsAssert(getDistanceFromSource() <= 1.0);
        TSDEdge owner = (TSDEdge)getOwner();
        TSConstPoint normP;
        // The exact values 0 and 1 bypass the path walk and return the edge's endpoints.
        if (getDistanceFromSource() == 0.0) {
            normP = owner.getLocalSourcePoint();
        } else if (getDistanceFromSource() == 1.0) {
            normP = owner.getLocalTargetPoint();
        } else {
            // d becomes an absolute distance along the whole edge. Each path edge's length is
            // subtracted until the remainder fits. With path edges of length 30 and 70 and a
            // proportion of 0.5, d is 50, the first edge is skipped, and d becomes 20 on the
            // second edge, so r is 20/70, about 0.286.
            double d = owner.length() * getDistanceFromSource();
            TSPEdge pe = owner.getSourceEdge();
            double len = pe.length();
            // The walk stops at the target path edge even if d still exceeds its length. Then r is
            // above 1, and getLocalPointOnEdge returns that edge's target point.
            while (pe != owner.getTargetEdge()) {
                if (len >= d) {
                    break;
                }
                d -= len;
                pe = ((TSPNode) pe.getTargetNode()).getOutEdge();
                len = pe.length();
            }
            double r = 0.0;
            // A zero-length path edge gives r = 0 instead of dividing by zero.
            if (len > 0.0) {
                r = d / len;
            }//endif
            normP = pe.getLocalPointOnEdge(r);
        }//endif
        return normP;
    }//end getLocalAttachmentPoint()


    public double getAttachmentX() {
        return getAttachmentPoint().getX();
    }//end getAttachmentX()


    public double getLocalAttachmentX() {
        return getLocalAttachmentPoint().getX();
    }//end getLocalAttachmentX()


    public double getAttachmentY() {
        return getAttachmentPoint().getY();
    }//end getAttachmentY()


    public double getLocalAttachmentY() {
        return getLocalAttachmentPoint().getY();
    }//end getLocalAttachmentY()


    /**
     * Computes the attachment point for this edge label.  Returns the local
     * attachment point of this edge label unless that point lies inside the
     * edge's source or target node, in which case returns the corresponding
     * clipping point of the edge.
     *
     * @return The (x,y) point on the drawable side of the edge.
     */
    public TSConstPoint getDrawableAttachmentPoint() {
        TSDEdge edge = (TSDEdge)getOwner();
        TSGNode source = (TSDNode)edge.getSourceNode();
        TSGNode target = (TSDNode)edge.getTargetNode();
        TSConstPoint attachP = getLocalAttachmentPoint();
        // The source is tested first, so a point inside both nodes takes the source clipping
        // point.
        if (source.contains(attachP)) {
            attachP = edge.getSourceClippingPoint();
        } else if (target.contains(attachP)) {
            attachP = edge.getTargetClippingPoint();
        }//endif
        return new TSConstPoint(attachP);
    }
    //end getDrawableAttachmentPoint()


    public double getDistanceFromSource() {
        return lengthProportion;
    }//end getDistanceFromSource()


    public TSConstSize getOffset() {
        return getLocalOffset();
    }//end getOffset()


    public TSConstSize getLocalOffset() {
        return new TSConstSize(dx, dy);
    }//end getLocalOffset()


    public double getOffsetX() {
        return getLocalOffsetX();
    }//end getOffsetX()


    public double getLocalOffsetX() {
        return dx;
    }//end getLocalOffsetX()


    public double getOffsetY() {
        return getLocalOffsetY();
    }//end getOffsetY()


    public double getLocalOffsetY() {
        return dy;
    }//end getLocalOffsetY()


    /**
     * @return Transformation graph associated with the owner hierarchic graph;
     *         if the edge is an inter-graph edge, returns the common ancestor transform
     *         graph of the endpoint nodes.
     */
    public TSDGraph getTransformGraph() {
        return getTransformGraph((TSDGraph) getOwnerGraph());
    }//end getTransformGraph()


    /**
     * A helper method to get transformation graph associated with the owner hierarchic graph.
     *
     * @param ownerGraph The graph returned when the owning edge is not an
     *                   inter-graph edge.
     * @return Transformation graph associated with the owner hierarchic graph;
     *         if the edge is an inter-graph edge, returns the common ancestor transform
     *         graph of the endpoint nodes.
     */
    protected TSDGraph getTransformGraph(TSDGraph ownerGraph) {
        TSEdge owner = (TSDEdge)getOwner();
        if (owner.isIntergraphEdge()) {
            // The graph manager comes from the owner graph, not from the ownerGraph argument.
            ownerGraph = (TSDGraph)
                    ((TSDGraphManager)getOwnerGraph().getOwnerGraphManager())
                                        .getCommonOwnerGraph(owner);
        }//endif
        return ownerGraph;
    }//end getTransformGraph()


    // ////////////////////////////////////////////////
    // -- COPYING ---------------------------------------------
    // ////////////////////////////////////////////////

    public void copy(Object o, boolean deepCopy) {
        super.copy(o, deepCopy);
        // o must be a TSEdgeLabel, or the cast throws.
        TSEdgeLabel el = (TSEdgeLabel)o;
        dx = el.dx;
        dy = el.dy;
        lengthProportion = el.lengthProportion;
    }//end copy()

    // ////////////////////////////////////////////////
    // -- HELPERS ---------------------------------------------
    // ////////////////////////////////////////////////

    /**
     * We use this method to notify edge when label is moved.
     *
     * @param bOld Old bound box to be cached.
     */
    void notifyEdgeOnMove(TSConstRect bOld) {
        if (isOwned()) {
            TSSystem.tsAssert(getOwner() != null);
            ((TSDEdge)getOwner()).updateEdgeBoundsOnLabelMove(bOld, getLocalBounds());
        }//endif
    }//end notifyEdgeOnMove()


    /**
     * We use this method to notify edge when label is resized.
     *
     * @param bOld Old bound box to be cached.
     */
    void notifyEdgeOnResize(TSConstRect bOld) {
        if (isOwned()) {
            TSSystem.tsAssert(getOwner() != null);
            ((TSDEdge)getOwner()).updateEdgeBoundsOnLabelResize(bOld, getLocalBounds());
        }//endif
    }//end notifyEdgeOnResize()


    /**
     * Updates the bounding box for this label.
     *
     * @return true if the bounding box is changed, else false.
     */
    boolean updateBounds() {
        // This recomputes the center from the current attachment point plus the stored offset. It
        // notifies and fires only when the center actually moves.
        TSConstPoint p = getLocalAttachmentPoint();
        double aX = p.getX();
        double aY = p.getY();
        double x = aX + getLocalOffsetX();
        double y = aY + getLocalOffsetY();
        if (getLocalCenterX() != x || getLocalCenterY() != y) {
            TSConstRect bOld = getLocalBounds();
            // super.assignCenter bypasses this class's override, so the stored proportion and
            // offset are kept and the label follows the edge.
            super.assignCenter(x, y);
            notifyEdgeOnMove(bOld);
            fireLabelMovedEvent(bOld);
            return true;
        }//endif
        return false;
    }//end updateBounds()


    /**
     * The requested center is projected onto each path edge and the nearest projection is kept.
     * The proportion is that projection's distance along the whole edge divided by the total
     * length. The offset is then the center minus the new attachment point.
     */
    public void assignCenter(double x, double y) {
        TSDEdge owner = (TSDEdge)getOwner();
        if (owner != null) {
            TSConstPoint p = new TSConstPoint(x, y);
            double edgeLength = 0.0;
            double minDist = Double.POSITIVE_INFINITY;
            TSPoint projectedP = new TSPoint();
            double dEgdeMin = 0.0;
            PathEdgeIterator it = new PathEdgeIterator(owner);
            TSPEdge e;
            while (it.hasNext()) {
                e = (TSPEdge) it.next();
                double projLength = e.getLocalProjectionPoint(p, projectedP);
                double dx = p.getX() - projectedP.getX();
                double dy = p.getY() - projectedP.getY();
                // Squared distances are enough for comparison, so no square root is taken.
                double d = dx * dx + dy * dy;
                // Strict comparison means that on a tie the earlier path edge, nearer the source,
                // wins.
                if (d < minDist) {
                    dEgdeMin = edgeLength + projLength;
                    minDist = d;
                }//endif
                // This is added after the comparison, so dEgdeMin counts only the edges before the
                // current one. With edges of 30 and 70 and a projection 20 along the second, the
                // proportion is (30+20)/100 = 0.5.
                edgeLength += e.length();
            }//end while
            // A zero-length edge gets proportion 0 instead of NaN.
            if (edgeLength == 0.0) {
                lengthProportion = 0.0;
            } else {
                // The min keeps rounding from pushing the proportion above 1.
                lengthProportion = Math.min(1.0, dEgdeMin / edgeLength);
            }//endif
            // Compute offset
            TSConstPoint attachP = getLocalAttachmentPoint();
            // The offset must follow the proportion so it is measured from the new attachment
            // point. ltShiftBounds then sets the center back to attachment point plus offset,
            // which is (x, y).
            assignOffset(x - attachP.getX(), y - attachP.getY());
        }//endif
        super.assignCenter(x, y);
    }//end assignCenter()


    void assignOffset(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
        ltShiftBounds();
    }//end assignOffset()


    void assignDistanceFromSource(double d) {
        lengthProportion = d;
        ltShiftBounds();
    }//end assignDistanceFromSource()


    /**
     * Shifts bounds for the bounding box of this edge label.
     */
    public void ltShiftBounds() {
        // The center is written directly, with no edge notification or event. Callers that need
        // those send them themselves.
        TSConstPoint p = getLocalAttachmentPoint();
        center.setLocation(p.getX() + getLocalOffsetX(),
                p.getY() + getLocalOffsetY());
    }//end ltShiftBounds()


    //---------------------------------------------------------------------
    // events firing
    //---------------------------------------------------------------------

    protected void fireLabelMovedEvent(TSConstRect oldBounds) {
        // The moved event fires only when the label is in a graph and its center differs from the
        // old bounds' center.
        if (getOwner() != null && getOwner().getOwnerGraph() != null
                && !getLocalCenter().equals(oldBounds.getCenter())) {
            getOwner().getOwnerGraph().fireEvent(new TSDrawingChangeEvent(8192L,
                    new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
        }//endif
    }//end fireLabelMovedEvent()


    protected void fireLabelResizedEvent(TSConstRect oldBounds) {
        // The resized event fires only when the label is in a graph and its size actually changed.
        if (getOwner() != null && getOwner().getOwnerGraph() != null
                && !getLocalSize().equals(oldBounds.getSize())) {
            getOwner().getOwnerGraph().fireEvent(new TSDrawingChangeEvent(131072L,
                    new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
        }//endif
    }//end fireLabelResizedEvent()

}//end TSEdgeLabel

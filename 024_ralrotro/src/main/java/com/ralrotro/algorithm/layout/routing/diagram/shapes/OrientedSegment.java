package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.SegmentConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.SegmentDecomposition;
import com.ralrotro.algorithm.layout.routing.util.DirectionType;
import com.ralrotro.algorithm.layout.routing.util.RoutingMath;
import com.ralrotro.algorithm.layout.routing.util.SegmentDirection;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * An <code>OrientedSegment</code> is a horizontal or vertical segment
 * with a direction in the form of a <code>SegmentDirection</code> object.
 *
 * @see SegmentDirection
 */
public class OrientedSegment {

    // Static variables.
    public static int nextId = 1;

    /**
     * Sorts segments by ascending getOrder(); equal orders compare as 0, so a stable sort keeps
     * their input order. Both arguments are cast unchecked, so a non-segment element throws
     * ClassCastException.
     */
    public static final Comparator orderAscComparator = new Comparator() {

        public int compare(Object o1, Object o2) {

            // This type check has an empty body and affects nothing; the casts below still run for
            // every pair.
            if (o1 instanceof OrientedSegment && !(o2 instanceof OrientedSegment)) {
            }

            int l_return = 0;

            int l_orderA =
                    ((OrientedSegment) o1).getOrder();
            int l_orderB = ((OrientedSegment) o2).getOrder();

            if (l_orderA != l_orderB) {
                if (l_orderA > l_orderB) {
                    l_return = 1;
                } else {
                    l_return = -1;
                }
            }

            return l_return;

        }
    };

    /**
     * Mirror of orderAscComparator: sorts by descending getOrder(), with ties compared as 0.
     */
    public static final Comparator orderDescComparator = new Comparator() {

        public int compare(Object o1, Object o2) {

            if (o1 instanceof OrientedSegment && !(o2 instanceof OrientedSegment)) {
            }

            int l_return = 0;

            int l_orderA =
                    ((OrientedSegment) o1).getOrder();
            int l_orderB = ((OrientedSegment) o2).getOrder();

            if (l_orderA != l_orderB) {
                if (l_orderA > l_orderB) {
                    l_return = -1;
                } else {
                    l_return = 1;
                }
            }

            return l_return;

        }
    };

    /**
     * Sorts segments by the order of getForwardNeighbor(), which is the previous segment when the
     * segment is increasing and the next one otherwise. A segment without that neighbor makes
     * compare throw NullPointerException.
     */
    public static final Comparator startGroupComparator = new Comparator() {

        public int compare(Object o1, Object o2) {

            int val = 0;

            OrientedSegment l_segA =
                    (OrientedSegment) o1;
            OrientedSegment l_segB = (OrientedSegment) o2;
            
            int l_keyA = l_segA.getForwardNeighbor().getOrder();
            int l_keyB = l_segB.getForwardNeighbor().getOrder();
            
            if(l_keyA < l_keyB) {
                val = -1;
            }
            else if(l_keyA > l_keyB) {
                val = 1;
            }
            
            return val;
        }
    };
    
    /**
     * Like startGroupComparator, but the neighbor is chosen by getForwardNeighborByOrient(): the
     * previous segment when decreasing, else the next one. A missing neighbor throws
     * NullPointerException.
     */
    public static final Comparator endGroupComparator = new Comparator() {


        public int compare(Object o1, Object o2) {

            int val = 0;

            OrientedSegment l_segA =
                    (OrientedSegment) o1;
            OrientedSegment l_segB = (OrientedSegment) o2;
            
            int l_keyA = l_segA.getForwardNeighborByOrient().getOrder();
            int l_keyB = l_segB.getForwardNeighborByOrient().getOrder();
            
            if(l_keyA < l_keyB) {
                val = -1;
            }
            else if(l_keyA > l_keyB) {
                val = 1;
            }
            
            return val;
        }
    };
    
    /**
     * Taken from the static counter nextId in initialize(), so ids are unique per construction but
     * not per geometry; the counter is not synchronized.
     */
    private int id;

    // The segment orientation.
    SegmentDirection orientation;

    // The start coordinate value.
    double startPos;

    // The end coordinate value.
    double endPos;

    // The offset is a coordinate value in
    // x-coordinate if the
    // OrientedSegment is an vertical
    // segment or a coordinate value
    // in y-coordinate if the
    // OrientedSegment is an horizontal
    // segment.
    double offset;

    // The previous neighboring segment.
    OrientedSegment prevSegment;

    // The next neighboring segment.
    OrientedSegment nextSegment;

    // The minimum space of the segment.
    double minSpace;

    // The maximum space of the segment.
    double maxSpace;

    // Detailed order of this segment
    // in its groups.
    int order;

    // Index of this segment within its owner.
    int groupIndex;

    // Owner of this segment.
    ShapeNode owner;

    // The constraint of the segment
    // (can be null).
    SegmentConstraint constraint;

    // Additional user data.
    public Object userData;
    
    // The detailed decomposition of this segment.
    SegmentDecomposition decomposition;
    
    // Dshapes assigned to this segment.
    private Set dshapes;

    /**
     * Constructs an <code>OrientedSegment</code> with the given points and
     * direction. The direction is derived from the points unless they are equal.
     * 
     * 
     * p1 the left end point or lower.
     * p2 the right end point or upper.
     * direction the direction of the <code>OrientedSegment</code>.
     */
    public OrientedSegment(TSConstPoint p1, TSConstPoint p2, SegmentDirection direction) {
        // Must run first: it assigns the id and resets orientation to UNDEFINED, so a segment
        // whose direction stays invalid is left unpositioned and isValid() returns false.
        initialize();

        // Distinct points decide the direction themselves and the argument is ignored; the given
        // direction is used only for a zero-length segment, where the points cannot give one.
        if (!p1.equals(p2)) {
            direction = SegmentDirection.fromPoints(p1, p2);
        }

        // orientation is valid only if the two points define a
        // vertical or a horizontal segment
        if (direction.isValid()) {
            orientation = direction;
            // For a vertical segment the varying coordinate is y and the fixed offset is x; e.g.
            // (3,1)->(3,5) gives start 1, end 5, offset 3. Horizontal is the transpose.
            if (direction.isVertical()) { // Vertical segment
                startPos = p1.getY();
                endPos = p2.getY();
                offset = p1.getX();
            } else { // horizontal segment
                startPos = p1.getX();
                endPos = p2.getX();
                offset = p1.getY();
            }
        }
    }

    /**
     * Constructs an <code>OrientedSegment</code>.
     */
    public OrientedSegment() {
        initialize();
    }

    /**
     * Initializes all the data members.
     */
    private void initialize() {
        id = nextId++;
        orientation = SegmentDirection.UNDEFINED;
        owner = null;
        constraint = null;
        // -Double.MIN_VALUE (the smallest negative subnormal) marks "unset"; isMinSpaceUnset and
        // isMaxSpaceUnset compare against exactly this value, so storing it through a setter also
        // reads back as unset.
        minSpace = -Double.MIN_VALUE;
        maxSpace = -Double.MIN_VALUE;
        decomposition = null;
        dshapes = null;

        // Not assigned to any graph structure
        order = -1;
    }

    /**
     * Returns <code>true</code> if the segment contains information.
     */
    public final boolean isValid() {
        return orientation.isValid();
    }

    // --------------------------------------------------------------
    // Structural accessors
    // --------------------------------------------------------------

    /**
     * Returns the orientation of this segment.
     */
    public final SegmentDirection getOrientation() {
        return orientation;
    }

    /**
     * Returns the direction type of this segment.
     */
    public final DirectionType getDirectionType() {
        return orientation.getDirectionType();
    }

    /**
     * Returns the start coordinate position value. For a horizontal segment it is always
     * an x-coordinate; for a vertical segment it is always a y-coordinate.
     * 
     * @see #offset
     * @see OrientedSegment#getOffset
     */
    public final double getStartPos() {
        return startPos;
    }

    /**
     * Returns the previous neighbor of this segment.
     */
    public final OrientedSegment getPrevNeighbor() {
        return getPrevSegment();
    }

    /**
     * Returns start point of this segment.
     */
    public final TSConstPoint getStartPoint() {
        TSConstPoint l_ConstPoint;
        if (isVerticalOrient()) {
            l_ConstPoint = new TSConstPoint(offset, startPos);
        } else {
            l_ConstPoint = new TSConstPoint(startPos, offset);
        }
        return l_ConstPoint;
    }

    /**
     * Returns the end coordinate position value. For a horizontal segment it is always
     * an x-coordinate; for a vertical segment it is always a y-coordinate.
     * 
     * @see #offset
     * @see OrientedSegment#getOffset
     */
    public final double getEndPos() {
        return endPos;
    }

    /**
     * Returns the next neighbor of this segment.
     */
    public final OrientedSegment getNextNeighbor() {
        return getNextSegment();
    }

    /**
     * Returns the previous segment if this segment has forward direction, otherwise the
     * next segment.
     */
    public final OrientedSegment getForwardNeighbor() {
        // The choice uses the segment direction: increasing returns prevSegment, otherwise
        // nextSegment. The result can be null at a chain end; getBackwardNeighbor uses find*
        // variants instead, which fall back to the owner.
        if (isForwardDirection()) {
            return getPrevSegment();
        } else {
            return getNextSegment();
        }
    }

    /**
     * Returns the result of <code>findPrevSegment</code> if this segment has forward
     * direction, otherwise the result of <code>findNextSegment</code>.
     */
    public final OrientedSegment getBackwardNeighbor() {
        if (isForwardDirection()) {
            return findPrevSegment();
        } else {
            return findNextSegment();
        }
    }

    /**
     * Returns the previous segment if this segment has negative direction, otherwise the
     * next segment.
     */
    public final OrientedSegment getForwardNeighborByOrient() {
        if (isNegativeDirection()) {
            return getPrevSegment();
        } else {
            return getNextSegment();
        }
    }

    /**
     * Returns the result of <code>findPrevSegment</code> if this segment has negative
     * direction, otherwise the result of <code>findNextSegment</code>.
     */
    public final OrientedSegment getBackwardNeighborByOrient() {
        if (isNegativeDirection()) {
            return findPrevSegment();
        } else {
            return findNextSegment();
        }
    }

    /**
     * Returns next segment for sequential traversal on segment chains.
     * 
     * @see #getPrevSegment
     */
    public final OrientedSegment getNextSegment() {
        return nextSegment;
    }

    /**
     * Returns the next segment for sequential traversal on segment chains. If there is
     * none, the end segment of the owning chain or the first segment of a cyclic owner
     * is returned.
     * 
     * @see #findPrevSegment
     */
    public final OrientedSegment findNextSegment() {
        OrientedSegment l_next = nextSegment;
        if (l_next == null) {
            // At a chain end, a group owner supplies its external start or end segment and a
            // cyclic owner wraps around; otherwise null is returned. Needs a non-null owner or
            // this throws NullPointerException.
            if (getOwner().isGroupNode()) {
                l_next = ((SegmentChain) getOwner()).getEndSeg();
            } else if (getOwner().isCyclic()) {
                l_next = getOwner().getFirstSegment();
            }
        }
        return l_next;
    }

    /**
     * Returns previous segment for sequential traversal on the segment chain or linked
     * edge segments.
     * 
     * @see #getNextSegment
     */
    public final OrientedSegment getPrevSegment() {
        return prevSegment;
    }

    /**
     * Returns the previous segment for sequential traversal on the segment chain or
     * linked edge segments. If there is none, the start segment of the owning chain or
     * the last segment of a cyclic owner is returned.
     * 
     * @see #findNextSegment
     */
    public final OrientedSegment findPrevSegment() {
        OrientedSegment l_prev = prevSegment;
        if (l_prev == null) {
            // Mirror of findNextSegment: a group owner supplies its start segment, a cyclic owner
            // wraps to its last segment, otherwise null.
            if (getOwner().isGroupNode()) {
                l_prev = ((SegmentChain) getOwner()).getStartSeg();
            } else if (getOwner().isCyclic()) {
                l_prev = getOwner().getLastSegment();
            }
        }
        return l_prev;
    }

    /**
     * Stores the start point of this <code>OrientedSegment</code> into
     * <code>pt</code>.
     * 
     * @param pt the <code>TSPoint</code> object to be changed.
     */
    public final void fillStartPoint(TSPoint pt) {
        if (isVerticalOrient()) {
            pt.setLocation(offset, startPos);
        } else {
            pt.setLocation(startPos, offset);
        }
    }

    /**
     * Stores the end point of this <code>OrientedSegment</code> into
     * <code>pt</code>.
     * 
     * @param pt the <code>TSPoint</code> object to be changed.
     */
    public final void fillEndPoint(TSPoint pt) {
        if (isVerticalOrient()) {
            pt.setLocation(offset, endPos);
        } else {
            pt.setLocation(endPos, offset);
        }
    }

    /**
     * Stores the order of this segment and the order of the segment returned by
     * <code>findPrevSegment</code> into <code>pt</code>.
     * 
     * @param pt the <code>TSPoint</code> object to be changed.
     */
    public final void fillPrevPoint(TSPoint pt) {
        if (isVerticalOrient()) {
            // The point holds orders, not coordinates: for a vertical segment x is this order and
            // y the neighbor's, swapped for horizontal. A null from findPrevSegment throws
            // NullPointerException.
            pt.setLocation(order, findPrevSegment().order);
        } else {
            pt.setLocation(findPrevSegment().order, order);
        }
    }

    /**
     * Stores the order of this segment and the order of the segment returned by
     * <code>findNextSegment</code> into <code>pt</code>.
     * 
     * @param pt the <code>TSPoint</code> object to be changed.
     */
    public final void fillNextPoint(TSPoint pt) {
        if (isVerticalOrient()) {
            pt.setLocation(order, findNextSegment().order);
        } else {
            pt.setLocation(findNextSegment().order, order);
        }

    }

    /**
     * Returns the owner of this segment, or <code>null</code> if it has none.
     */
    public final ShapeNode getOwner() {
        return owner;
    }

    /**
     * Returns the constraint of this segment; may be <code>null</code>.
     */
    public final SegmentConstraint getConstraint() {
        return constraint;
    }

    /**
     * Returns end point of this segment.
     */
    public final TSConstPoint getEndPoint() {
        TSConstPoint l_ConstPoint;
        if (isVerticalOrient()) {
            l_ConstPoint = new TSConstPoint(offset, endPos);
        } else {
            l_ConstPoint = new TSConstPoint(endPos, offset);
        }
        return l_ConstPoint;
    }

    /**
     * Returns the start position if this segment has forward direction, otherwise the
     * end position.
     */
    public final double getLowerBound() {
        // Returns the smaller end for monotone segments: e.g. a decreasing segment from 8 to 2
        // gives lower 2 and upper 8. An undefined direction falls to the end/start branch.
        double l_return = endPos;
        if (orientation.isIncreasing()) {
            l_return = startPos;
        }
        return l_return;
    }

    /**
     * Returns the end position if this segment has forward direction, otherwise the
     * start position.
     */
    public final double getUpperBound() {
        double l_return = startPos;
        if (orientation.isIncreasing()) {
            l_return = endPos;
        }
        return l_return;
    }

    /**
     * Returns the length of this segment.
     */
    public final double getLength() {
        // Absolute value, so the result does not depend on direction: start 8, end 2 gives 6.
        return Math.abs(startPos - endPos);
    }

    /**
     * Accesses the offset for this segment. Note that an offset is a qualitative position
     * in the coordinate system, not in terms of what distance it is from the origin.
     */
    public final double getOffset() {
        return offset;
    }

    /**
     * Returns <code>true</code> if the two endpoints of this segment defines a
     * vertical segment.
     */
    public final boolean isVerticalOrient() {
        return orientation.isVertical();
    }

    /**
     * Returns <code>true</code> if the two endpoints of this segment defines a
     * horizontal segment.
     */
    public final boolean isAligned() {
        return orientation.isHorizontal();
    }

    /**
     * Returns <code>true</code> if this segment points from its start position
     * towards a larger end position.
     */
    public final boolean isForwardDirection() {
        return orientation.isIncreasing();
    }

    /**
     * Returns <code>true</code> if this segment points from its start position
     * towards a smaller end position.
     */
    public final boolean isNegativeDirection() {
        return orientation.isDecreasing();
    }

    /**
     * Returns whether or not this <code>OrientedSegment</code> is in a chain.<br>
     * id est : whether or not the <code>OrientedSegment</code> has neighbors.
     */
    public final boolean isChained() {
        // if this is true, this only indicates that someone has possibly connected their
        // links
        return getOwner().isCyclic() || getOwner().getFirstSegment() == this
                || getOwner().getLastSegment() == this;
    }

    /**
     * Returns <code>true</code> if the direction of this segment is
     * compatible to the given.
     */
    final boolean isCompatibleWith(OrientedSegment seg) {
        return orientation.isCompatible(seg.orientation);
    }

    /**
     * Returns the neighbor of this segment connected at its source point.
     * 
     * @see #getTargetConnected
     */
    public final OrientedSegment getSourceConnected() {
        OrientedSegment l_return = null;
        // A chain connects outward only at its first segment, through startSeg; inner segments of
        // a chain give null here. For a plain edge shape the first segment wraps to the last.
        if (getOwner().isGroupNode()) {
            if (this == ((getOwner())).getFirstSegment()) {
                l_return = ((SegmentChain) getOwner()).getStartSeg();
            }
        } else {
            EdgeShape l_egdeShape = getOwner();
            if (this == l_egdeShape.getFirstSegment()) {
                l_return = l_egdeShape.getLastSegment();
            } else {
                l_return = getPrevSegment();
            }
        }
        return l_return;
    }

    /**
     * Returns the neighbor of this segment connected at its target point.
     */
    public final OrientedSegment getTargetConnected() {
        OrientedSegment l_return = null;
        if (getOwner().isGroupNode()) {
            // Mirror of getSourceConnected: only the last segment of a chain has a target
            // neighbor, its endSeg; an edge shape wraps the last segment to the first.
            if (this == getOwner().getLastSegment()) {
                l_return = ((SegmentChain) getOwner()).getEndSeg();
            }
        } else {
            EdgeShape l_segmentChain = getOwner();
            if (this == l_segmentChain.getLastSegment()) {
                l_return = l_segmentChain.getFirstSegment();
            } else {
                l_return = getNextSegment();
            }
        }
        return l_return;
    }

    /**
     * Mutator for the minimum space of this segment.
     * 
     * 
     * @see #getMinSpace()
     * @see #clearMinSpace()
     */
    public final void setMinSpace(double s) {
        minSpace = s;
    }

    /**
     * Accesses the minimum space of this segment. This method is valid only if
     * <code>isMinSpaceUnset</code> returns <code>false</code>.
     * 
     * 
     * @see #isMinSpaceUnset()
     * @see #setMinSpace(double)
     * @see #clearMinSpace()
     */
    public final double getMinSpace() {
        return minSpace;
    }

    /**
     * Erases the minimum space.
     * 
     * @see #setMinSpace(double)
     * @see #getMinSpace()
     * @see #isMinSpaceUnset()
     */
    public final void clearMinSpace() {
        minSpace = -Double.MIN_VALUE;
    }

    /**
     * Indicates whether the minimum space is already set and therefore
     * <code>getMinSpace()</code> will return a valid value (<code>false</code>) or not.
     * 
     * 
     * @see #clearMinSpace()
     * @see #setMinSpace(double)
     */
    public final boolean isMinSpaceUnset() {
        return (minSpace == -Double.MIN_VALUE);
    }

    /**
     * Mutator for the maximum space of this segment.
     * 
     * 
     * @see #getMaxSpace()
     * @see #clearMaxSpace()
     */
    public final void setMaxSpace(double s) {
        maxSpace = s;
    }

    /**
     * Accesses the maximum space of this segment. This method is valid only if
     * <code>isMaxSpaceUnset</code> returns <code>false</code>.
     * 
     * 
     * @see #isMaxSpaceUnset()
     * @see #setMaxSpace(double s)
     * @see #clearMaxSpace()
     */
    public final double getMaxSpace() {
        return maxSpace;
    }

    /**
     * Erases the maximum space.
     * 
     * @see #setMaxSpace(double s)
     * @see #getMaxSpace()
     * @see #isMaxSpaceUnset()
     */
    public final void clearMaxSpace() {
        maxSpace = -Double.MIN_VALUE;
    }

    /**
     * Indicates whether the maximum space is already set and therefore
     * <code>getMaxSpace()</code> will return a valid value (<code>false</code>) or not.
     * 
     * 
     * @see #clearMaxSpace()
     * @see #setMaxSpace(double s)
     */
    public final boolean isMaxSpaceUnset() {
        return (maxSpace == -Double.MIN_VALUE);
    }

    /**
     * Access the local order of this segment.
     * 
     * @see #getNextOrder()
     */
    public final int getOrder() {
        return order;
    }

    /**
     * Access the local order of the segment returned by <code>findPrevSegment</code>.
     * 
     * @see #getOrder()
     */
    public final int getNextOrder() {
        // Despite the name this reads the previous neighbor's order, and getPrevOrder reads the
        // next one's; getSourceOrder and getTargetOrder rely on this pairing.
        return findPrevSegment().getOrder();
    }

    /**
     * Access the local order of the segment returned by <code>findNextSegment</code>.
     * 
     * @see #getOrder()
     */
    public final int getPrevOrder() {
        return findNextSegment().getOrder();
    }

    /**
     * Accesses the local order of this segment measured on the source endpoint of the
     * edge.
     * 
     * @see #getTargetOrder()
     */
    public final int getSourceOrder() {
        int val;
        // For an increasing segment the source side is the previous neighbor; for any other
        // direction it is the next one.
        if (isForwardDirection()) {
            val = getNextOrder();
        } else {
            val = getPrevOrder();
        }
        return val;
    }

    /**
     * Accesses the local order of this segment measured on the target endpoint of the
     * edge.
     * 
     * @see #getSourceOrder()
     */
    public final int getTargetOrder() {
        int val;
        if (isForwardDirection()) {
            val = getPrevOrder();
        } else {
            val = getNextOrder();
        }
        return val;
    }

    /**
     * Sets the index of this segment within its owner.
     */
    final void setGroupIndex(int l_groupIndex) {
        this.groupIndex = l_groupIndex;
    }

    /**
     * Accesses the index of this segment within its owner.
     */
    public final int getGroupIndex() {
        return groupIndex;
    }

    public final int getSegmentId() {
        return id;
    }
    
    /**
     * This method dumps the content of a segment in debug output.
     * 
     * 
     * @param newline a boolean.
     * @param fix_me a int.
     */
    public void dump(boolean newline, int fix_me) {
        TSSystem.print("Oriented segment::", fix_me);

        if (isValid()) {
            TSSystem.print("id ", fix_me);
            TSSystem.print(getSegmentId(), fix_me);
            TSSystem.print(" (", fix_me);
            TSSystem.print(startPos, fix_me);
            TSSystem.print(", ", fix_me);
            TSSystem.print(endPos, fix_me);
            TSSystem.print("; ", fix_me);
            TSSystem.print(offset + "; ", fix_me);

            orientation.dump(false, fix_me);
            TSSystem.print("; order" + order, fix_me);
            TSSystem.print("; group", fix_me);
            if (this.constraint == null)
                TSSystem.print(-1L, fix_me);
            else
                TSSystem.print(this.constraint.getIndex(), fix_me);

            // Print coon edges
            if (this.isChained() && this.getSourceConnected() != null) {
                TSSystem.print("; sCoon ", fix_me);
                TSSystem.print(this.getSourceConnected().getSegmentId(), fix_me);
            }
            if (this.isChained() && this.getTargetConnected() != null) {
                TSSystem.print("; tCoon ", fix_me);
                TSSystem.print(this.getTargetConnected().getSegmentId(), fix_me);
            }
            TSSystem.print(" space[", fix_me);
            TSSystem.print(minSpace, fix_me);
            TSSystem.print(", ", fix_me);
            TSSystem.print(maxSpace, fix_me);
            TSSystem.print("]", fix_me);
            TSSystem.print(")", fix_me);
        } else {
            TSSystem.print(" not valid.", fix_me);
        }

        if (newline) {
            TSSystem.println("", fix_me);
        }
    }

    /**
     * Returns <code>true</code> if the segment's data members are properly
     * initialized.
     */
    public boolean isWellFormed() {
        boolean l_return = true;

        if (!RoutingMath.isValid(startPos)) {
            l_return = false;
        }
        if (!RoutingMath.isValid(endPos)) {
            l_return = false;
        }
        if (!RoutingMath.isValid(minSpace)) {
            l_return = false;
        }
        if (!RoutingMath.isValid(maxSpace)) {
            l_return = false;
        }

        // A direction must agree with the stored ends: increasing needs start <= end and
        // decreasing needs end <= start. Equal ends pass both checks.
        if (isForwardDirection()) {
            if (startPos > endPos) {
                l_return = false;
            }
        }
        if (isNegativeDirection()) {
            if (endPos > startPos) {
                l_return = false;
            }
        }

        return l_return;
    }
    
    /**
     * Returns the detailed decomposition of this segment; may be <code>null</code>.
     */
    public SegmentDecomposition getDecomposition() {
        return decomposition;
    }
    
    /**
     * Returns the set of dshapes assigned to this segment; may be <code>null</code>.
     */
    public Set getDshapeSet() {
        return dshapes;
    }
    
    /**
     * Assigns the given dshape to this segment.
     */
    public void addDshape(DShape p_filledPin) {
        // The set is created lazily, so getDshapeSet() stays null until the first add. HashSet
        // makes adding the same dshape twice have no effect.
        if (dshapes == null) {
            dshapes = new HashSet();
        }
        
        dshapes.add(p_filledPin);
        
    }

} // end OrientedSegment

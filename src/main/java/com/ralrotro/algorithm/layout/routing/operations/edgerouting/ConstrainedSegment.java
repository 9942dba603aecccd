package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.RoutingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.TSSystem;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Representation of a set of segment constraints used in edge routing.
 *
 */
public class ConstrainedSegment
        extends ChannelRange{

    /**
     * The offset from the low end to use when ordering this segment with other
     * segments.
     */
    public double offset;
    /**
     * The distance the offset keeps from the low and high edges. A negative
     * value only keeps the offset strictly between the edges.
     */
    private double preference;
    /**
     * The list of shape edges that are in this chain.
     */
    public LinkedList items;

    // CONSTRUCTORS
    //----------------------------------------------------------------------------

    /**
     * Constructor which starts an overlay segment based on the given routing
     * segment.
     */
    public ConstrainedSegment(RoutingSegment2 segment){
        // The low and high ends are taken from the segment's left and right edges, swapped when
        // the channel is reversed, so low always orders before high.
        super(Direction.fromValue(segment.direction), null, null);
        if(isReversed()){
            super.low = segment.rightEdge.getPointA();
            super.high = segment.leftEdge.getPointA();
            TSSystem.tsAssert(super.low.getOrder()<super.high.getOrder());
        }else{
            super.low = segment.leftEdge.getPointA();
            super.high = segment.rightEdge.getPointA();
            TSSystem.tsAssert(super.low.getOrder()<super.high.getOrder());
        }

        items = new LinkedList();
        this.offset = getLowEdge();
        this.preference = 0.0;
    }

    /**
     * Adds the given chain and segment to the items of this segment.
     */
    public void addItem(ChannelSlots shape,OrientedSegment endpoint){

        items.addLast(new ShapeSegmentPair(shape,endpoint));
    }

    /**
     * Flips the direction of a channel segment and reverses its items.
     */
    public void flipDirection(){
        // Items are reversed too, so they stay in order along the new direction.
        super.direction = super.direction.opposite();

        LinkedList segments = new LinkedList();
        while(!items.isEmpty())
            segments.addFirst(items.removeFirst());
        items = segments;
    }

    /**
     * Makes a channel range intersection and updates the offset as necessary
     * by clamping to the new constraints.
     */
    public void intersect(ChannelRange t){
        super.intersect(t);
        clampOffset();
    }

    /**
     * Makes sure that the offset is within the valid range. If the range is
     * empty, the offset is put in its middle.
     */
    private void clampOffset(){
        double lowEdge = getLowEdge();
        double highEdge = getHighEdge();

        double min, max;
        // A negative preference keeps the offset just strictly inside the edges.
        if(preference<0.0){
            min = RoutingGeometry.nextUp(lowEdge);
            max = RoutingGeometry.nextDown(highEdge);
        }else{
            min = lowEdge+preference;
            max = highEdge-preference;
        }

        // When the margins overlap, for example edges 0 and 4 with preference 3 give min 3 and max
        // 1, both collapse to their midpoint 2.
        if(min>max)
            min = max = (min+max)/2.0;

        offset = RoutingGeometry.clamp(offset,min,max);
    }

    /**
     * Returns the offset of this segment, along the channel, relative to the
     * low edge.
     */
    public double getOffset(){
        return offset;
    }

    /**
     * Sets the offset of this segment, along the channel, relative to the
     * low edge.
     */
    public void setOffset(double value){
        this.offset = value;
    }

    /**
     * Adds an ordering constraint with edge placed before high and after low, for whichever ends
     * are set; it returns how many were added, 0 to 2.
     */
    public int collectConstraints(OrientedSegment edge,Collection constraints){

        int count = 0;
        if(super.high!=null){
            constraints.add(new RoutingConstraint(edge,super.high));
            count++;
        }
        if(super.low!=null){
            constraints.add(new RoutingConstraint(super.low,edge));
            count++;
        }

        // Return the number of constraints added
        return count;
    }

    /** Gets the preference. */
    public double getPreference(){
        return preference;
    }

    /** Sets the preference. */
    public void setPreference(double value){
        this.preference = value;
    }
}

package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstRect;

/**
 * Parameters governing how edges are routed.
 */
public class RoutingParams
{
    public SegmentCost lowerCost;

    public SegmentCost upperCost;

    public double baseCost;
    public double minCost;

    public double scale;

    public int routeType;

    public double maxLength;

    public double minLength;

    public double spacing;

    public double padding;

    /**
     * Six rows of two. The constructor marks only rows 0 to 3 as unset (-1).
     */
    public double[][] pointCosts = new double[6][2];

    public double unitCost;

    public double decayFactor;

    public int direction;

    public boolean fixed;

    public TSConstRect clipBounds;


    /**
     * Constructor
     */
    public RoutingParams() {
        // -1 marks a value as unset for mergeFrom. scale and fixed have no unset marker.
        minCost = -1;
        routeType = -1;
        maxLength = -1;
        this.upperCost = new SegmentCost();
        this.lowerCost = new SegmentCost();
        this.baseCost = -1;
        this.minLength = -1;
        this.spacing = -1;
        this.padding = -1;

        this.unitCost = -1;
        this.decayFactor = -1;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                pointCosts[i][j] = -1;
            }
        }
        this.fixed = false;
        this.direction = -1;

        // Unbounded by default, so intersecting with another object's bounds leaves those bounds
        // unchanged.
        this.clipBounds = new TSConstRect(Double.NEGATIVE_INFINITY,
                                          Double.NEGATIVE_INFINITY,
                                          Double.POSITIVE_INFINITY,
                                          Double.POSITIVE_INFINITY);
    }


    /**
     * Copies the values of this object into the parameter passed in.
     */
    public void copyTo(RoutingParams dup) {
        dup.minCost = this.minCost;
        dup.routeType = this.routeType;
        dup.maxLength = this.maxLength;
        // Values are copied into dup's own cost objects.
        dup.upperCost.copyFrom(this.upperCost);
        dup.lowerCost.copyFrom(this.lowerCost);
        dup.minLength = this.minLength;
        dup.spacing = this.spacing;
        dup.padding = this.padding;
        dup.scale = this.scale;
        dup.unitCost = this.unitCost;
        dup.decayFactor = this.decayFactor;

        // Only rows 0 to 3 are copied; rows 4 and 5 of dup keep their values.
        for (int i = 0; i < 4; i++) {
            dup.pointCosts[i][0] = this.pointCosts[i][0];
            dup.pointCosts[i][1] = this.pointCosts[i][1];
        }

        dup.fixed = this.fixed;
        dup.direction = this.direction;
        dup.baseCost = this.baseCost;

        // The clip rectangle is shared, not copied.
        dup.clipBounds = this.clipBounds;
    }


    /**
     * Takes every value that is still unset (-1) here from the parameter,
     * merges the costs and intersects the clip bounds.
     */
    public void mergeFrom(RoutingParams other) {
        // The first set value wins; only -1 fields are filled from other.
        if (minCost==-1)
            minCost = other.minCost;

        if (routeType==-1)
            routeType = other.routeType;

        if (maxLength==-1)
            maxLength = other.maxLength;

        if (minLength==-1)
            minLength = other.minLength;

        if (spacing==-1)
            spacing = other.spacing;

        upperCost.mergeFrom(other.upperCost);

        lowerCost.mergeFrom(other.lowerCost);

        if (padding==-1)
            padding = other.padding;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                if (pointCosts[i][j]==-1)
                    pointCosts[i][j] = other.pointCosts[i][j];
            }
        }

        if (unitCost==-1)
            unitCost = other.unitCost;

        if (decayFactor==-1)
            decayFactor = other.decayFactor;

        if (direction==-1)
            direction = other.direction;

        baseCost = RoutingGeometry.defaultIfUnset(baseCost, other.baseCost);

        // Clip regions narrow by intersection. When they are disjoint, a degenerate rectangle at
        // negative infinity stands in for null, so later code always gets a rectangle.
        clipBounds = clipBounds.intersection(other.clipBounds);

        if (clipBounds==null)
            clipBounds = new TSConstRect(Double.NEGATIVE_INFINITY,
                                         Double.NEGATIVE_INFINITY,
                                         Double.NEGATIVE_INFINITY,
                                         Double.NEGATIVE_INFINITY);
    }


    /**
     * Calculates the cost of the upper cost function for the given distance
     * in the orientation of the given side.
     *
     * @param  distance     The distance to evaluate.
     * @param  length       The length limit passed to the cost function.
     * @param  index        The side whose orientation is used.
     *
     * @return The cost for that distance.
     */
    public double lowerCostAt(double distance, double length, int index) {
        return upperCost.costAt(distance, length, Direction.fromValue(index).getOrientation());
    }


    /**
     * Returns the value of the upper cost function for the orientation of the given side.
     *
     * @param  side           The side whose orientation is used.
     */
    public double upperCostFor(int side) {
        return upperCost.getValue(Direction.fromValue(side).getOrientation());
    }


    /**
     * Multiplies the given distance by the unit cost.
     *
     * @param  distance     The distance to scale.
     *
     * @return The scaled distance.
     */
    public double scaleByUnit(double distance) {
        return distance*unitCost;
    }


    /**
     * Multiplies the given distance by the scale.
     *
     * @param  distance     The distance to scale.
     * @param  len          Not used.
     */
    public double scaledCost(double distance, double len) {
        return distance*scale;
    }


    /**
     * Calculates the cost of the lower cost function for the given distance
     * in the orientation of the given side.
     *
     * @param  distance     The distance to evaluate.
     * @param  length       The length limit passed to the cost function.
     * @param  index        The side whose orientation is used.
     */
    public double upperCostAt(double distance, double length, int index) {
        return lowerCost.costAt(distance, length, Direction.fromValue(index).getOrientation());
    }
}

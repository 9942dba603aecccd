package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.TSSystem;

/**
 * A cost function of a distance relative to a threshold per orientation,
 * capped by a limit.
 */
public class SegmentCost
{
    /**
     * minValue is the horizontal threshold and maxValue the vertical one (see getValue).
     */
    private double minValue;
    private double maxValue;
    public double slack;
    public double slope;
    public double limit;
    public double factor;

    /**
     * Constructor
     */
    public SegmentCost() {
        slack = -1;
        slope = -1;
        minValue = -1;
        maxValue = -1;
        factor = -1;
        limit = -1;
    }


    /**
     * Unit thresholds, slack, slope and factor, with no cap on the cost.
     */
    public void resetToUnit() {
        slack = 1;
        slope = 1;
        minValue = 1;
        maxValue = 1;
        factor = 1;
        limit = Double.POSITIVE_INFINITY;
    }


    /**
     * Copies all values of the given cost function into this one.
     *
     * @param  other        SegmentCost
     */
    public void copyFrom(SegmentCost other) {
        this.slack = other.slack;
        this.slope = other.slope;
        this.minValue = other.minValue;
        this.maxValue = other.maxValue;
        this.factor = other.factor;
        this.limit = other.limit;
    }


    /**
     * Returns a copy of this object.
     */
    public SegmentCost copy() {
        SegmentCost result = new SegmentCost();
        result.copyFrom(this);
        return result;
    }


    /**
     * Takes the unset values of this object from the given one.
     */
    public void mergeFrom(SegmentCost other) {
        slack = RoutingGeometry.defaultIfUnset(slack, other.slack);
        slope = RoutingGeometry.defaultIfUnset(slope, other.slope);
        minValue = RoutingGeometry.defaultIfUnset(minValue, other.minValue);
        maxValue = RoutingGeometry.defaultIfUnset(maxValue, other.maxValue);
        factor = RoutingGeometry.defaultIfUnset(factor, other.factor);
        limit = RoutingGeometry.defaultIfUnset(limit, other.limit);
    }


    /**
     * Returns the threshold value for the given orientation.
     */
    public double getValue(Orientation orientation) {
        double result;

        if (orientation.isVertical()) {
            result = maxValue;
        }
        else {
            result = minValue;
        }

        return result;
    }


    /**
     * Sets the threshold value for the given orientation.
     */
    public void setValue(double value, Orientation dim) {
        if (dim.isVertical())
            maxValue = value;
        else
            minValue = value;
    }


    /**
     * This method calculates the cost function for the specified distance in the specified
     * orientation without a length limit.
     *
     * @param  distance     The distance to evaluate.
     * @param  orientation  The orientation whose threshold is used.
     */
    public double costFor(double distance, Orientation orientation) {
        return costAt(distance, Double.POSITIVE_INFINITY, orientation);
    }


    /**
     * This method calculates the cost function for the specified distance in the specified
     * orientation.
     *
     * @param  scaledDistance  The distance to evaluate.
     * @param  length          Upper limit for the threshold.
     * @param  orientation     The orientation whose threshold is used.
     * @return The cost of the segment as far as this cost function is concerned.
     */
    public double costAt(double scaledDistance, double length, Orientation orientation) {
        double cost = 0.0;
        double maxValue = getValue(orientation);

        // The distance where the cost stops growing is the orientation threshold times factor, cut
        // at length. Example: threshold 10, factor 1 and infinite length give 10.
        double endPoint = Math.min(length, maxValue*factor);

        TSSystem.tsAssert(endPoint >= 0);
        TSSystem.tsAssert(scaledDistance >= 0);

        // With a zero end point, the cost is 0 before the cap is applied.
        if (endPoint > 0) {
            // d is the distance relative to the end point. Below 1 it adds a linear slack term,
            // and slope/d falls as d grows. Example: slack 5, slope 2.5, end point 10 and distance
            // 5 give d = 0.5 and a cost of 2.5 + 5 = 7.5.
            double d = scaledDistance/endPoint;

            if (d < 1) {
                cost += (1.0-d)*slack;
            }

            // A zero distance with a positive slope costs infinity, so the limit below becomes the
            // result.
            if (d==0) {
                if (slope > 0) {
                    cost = Double.POSITIVE_INFINITY;
                }
            }
            else {
                cost += slope/d;
            }

            TSSystem.tsAssert(cost >= 0);
            TSSystem.tsAssert(limit >= 0);
        }

        // The result never exceeds limit, including the infinite case.
        return Math.min(cost, limit);
    }


    /**
     * Adds the threshold values of the passed cost function to this object.
     *
     * @param  other        SegmentCost
     *
     */
    public void add(SegmentCost other) {
        // Only the per-orientation thresholds are summed; slack, slope, factor and limit stay as
        // they are.
        this.minValue += other.minValue;
        this.maxValue += other.maxValue;
    }


    public double getMax() {
        return maxValue;
    }

    public double getMin() {
        return minValue;
    }
}

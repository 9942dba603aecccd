package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSDEdge;

/**
 * This class lets you customize the edge routing parameters for individual edges.
 */
public class EdgeRoutingSettings extends RoutingParams
{
    /**
     * -1 in every slot means "unset", so mergeSettingsFrom can fill it in.
     */
    public SideDistances lowerBounds = new SideDistances(4);
    public SideDistances upperBounds;

    public double bendWeight;
    public double turnWeight;

    public TSDEdge routedEdge;


    /**
     * Constructor
     */
    public EdgeRoutingSettings() {
        lowerBounds.fillAll(-1);

        this.upperBounds = new SideDistances(4);
        upperBounds.fillAll(-1);

        this.bendWeight = -1;
        this.turnWeight = -1;

        this.routedEdge = null;
    }


    /**
     * Adds the given vector to the upper bounds if <c>hasFiniteSum</c>
     * accepts it.
     *
     * @param  lower        SideDistances
     *
     * @return <b>true</b> if the vector was added, <b>false</b> otherwise.
     */
    public boolean tryMergeLower(SideDistances lower) {
        boolean ok = upperBounds.hasFiniteSum(lower);

        if (ok) {
            upperBounds.addVector(lower);
        }

        return ok;
    }


    /**
     * Adds the given vector to the lower bounds if <c>hasFiniteSum</c>
     * accepts it.
     *
     * @param  upper        SideDistances
     *
     * @return <b>true</b> if the vector was added, <b>false</b> otherwise.
     */
    public boolean tryMergeUpper(SideDistances upper) {
        boolean ok = lowerBounds.hasFiniteSum(upper);

        if (ok) {
            lowerBounds.addVector(upper);
        }

        return ok;
    }


    /**
     * Resets the lower bounds to zero and blocks every side whose bit
     * is not set in the given connection flags.
     */
    public void initLowerBounds(int connectionFlag) {
        // Flag bits 4, 8, 1 and 2 map to side indices 2, 0, 3 and 1. A cleared bit blocks that
        // side with an infinite penalty. Example: flag 12 blocks sides 3 and 1.
        lowerBounds.fillAll(0);

        if ((connectionFlag & 4)==0)
            lowerBounds.addValue(2, Double.POSITIVE_INFINITY);

        if ((connectionFlag & 8)==0)
            lowerBounds.addValue(0, Double.POSITIVE_INFINITY);

        if ((connectionFlag & 1)==0)
            lowerBounds.addValue(3, Double.POSITIVE_INFINITY);

        if ((connectionFlag & 2)==0)
            lowerBounds.addValue(1, Double.POSITIVE_INFINITY);
    }


    /**
     * Resets the upper bounds to zero and blocks every side whose bit
     * is not set in the given connection flags.
     */
    public void initUpperBounds(int connectionFlag) {
        upperBounds.fillAll(0);

        if ((connectionFlag & 4)==0)
            upperBounds.addValue(2, Double.POSITIVE_INFINITY);

        if ((connectionFlag & 8)==0)
            upperBounds.addValue(0, Double.POSITIVE_INFINITY);

        if ((connectionFlag & 1)==0)
            upperBounds.addValue(3, Double.POSITIVE_INFINITY);

        if ((connectionFlag & 2)==0)
            upperBounds.addValue(1, Double.POSITIVE_INFINITY);
    }


    /**
     * Returns the lower bounds of the edge.
     */
    public SideDistances getLowerBounds() {
        return this.lowerBounds;
    }


    /**
     * Returns the upper bounds of the edge.
     */
    public SideDistances getUpperBounds() {
        return this.upperBounds;
    }


    /**
     * Returns a copy of this object.
     *
     * @return a copy of this object.
     */
    public EdgeRoutingSettings copy() {
        // The copy gets its own lowerBounds and upperBounds objects, because
        // copySettingsTo copies their values.
        EdgeRoutingSettings result = new EdgeRoutingSettings();
        this.copySettingsTo(result);
        return result;
    }


    public void copySettingsTo(EdgeRoutingSettings dup) {
        super.copyTo(dup);
        dup.lowerBounds = new SideDistances(this.lowerBounds);
        dup.upperBounds = new SideDistances(this.upperBounds);
        dup.bendWeight = this.bendWeight;
        dup.turnWeight = this.turnWeight;
        dup.routedEdge = this.routedEdge;
    }


    /**
     * Merges the values of the parameter into this object. Values that are
     * still unset (-1 or <b>null</b>) here are taken from the parameter.
     *
     * @param  other        The settings from which to merge the values.
     */
    public void mergeSettingsFrom(EdgeRoutingSettings other) {
        // Values already set here win; only -1 or null slots take the other object's values.
        super.mergeFrom(other);

        lowerBounds.fillUnsetFrom(other.lowerBounds);

        upperBounds.fillUnsetFrom(other.upperBounds);

        // Merge non-pertinant data
        if (bendWeight==-1) {
            bendWeight = other.bendWeight;
        }
        if (turnWeight==-1) {
            turnWeight = other.turnWeight;
        }
        if (routedEdge==null) {
            routedEdge = other.routedEdge;
        }
    }

    /**
     * Resets the object to the default settings of the Edge Router.
     * Sets routedEdge to null.
     */
    public void resetDefaults() {
        // Reset Base and Connection-related settings
        super.upperCost.resetToUnit();
        // The cost functions are reset to unit values first, then selected fields are overwritten
        // below.
        super.lowerCost.resetToUnit();
        super.minCost = 1;
        this.routeType = 1;
        maxLength = 3;

        // Base Costs - Upper
        super.upperCost.slack = 5;
        super.upperCost.slope = 2.5;
        super.upperCost.setValue(10.0, Orientation.VERTICAL);
        super.upperCost.setValue(10.0, Orientation.HORIZONTAL);
        super.upperCost.limit = 150;

        super.baseCost = -2;

        // Base Costs - Lower
        super.lowerCost.setValue(10.0, Orientation.VERTICAL);
        super.lowerCost.setValue(10.0, Orientation.HORIZONTAL);

        super.lowerCost.slack = 0;
        super.lowerCost.slope = 4;
        super.lowerCost.limit = 20;
        lowerBounds.fillAll(0);
        upperBounds.fillAll(0);

        // Rows 4 and 5 are outside the constructor's unset loop, so they stay 0 until this method
        // sets them.
        pointCosts[0][0] = 150;
        pointCosts[0][1] = 80;

        pointCosts[3][0] = 5;
        pointCosts[3][1] = 5;

        pointCosts[2][0] = 200;
        pointCosts[2][1] = 200;

        pointCosts[1][0] = 200;
        pointCosts[1][1] = 200;

        pointCosts[5][0] = 1;
        pointCosts[5][1] = 1;

        pointCosts[4][0] = 0;
        pointCosts[4][1] = 0;

        // Additional Costs
        unitCost = 1;

        decayFactor = 0.95;

        bendWeight = 3.0;
        turnWeight = 1.0;

        direction = 1;
        routedEdge = null;
    }


}

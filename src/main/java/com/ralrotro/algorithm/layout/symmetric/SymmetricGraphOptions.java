package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class containing the options for the symmetric layout algorithm.
 */
public class SymmetricGraphOptions extends LayoutContext2 {

    private double spacing = 10;
    private int passes2 = 1;
    private double stiffness = 1;
    private Map edgeWeights = new HashMap();
    private Set pinnedNodes = new HashSet();
    private Set lockedNodes = new HashSet();

    /**
     * The optimize flag. Default is <CODE>true </CODE>.
     */
    private boolean optimize = true;

    /**
     * Defaults to 1.0.
     */
    private double tolerance = 1.0;

    // default is max value
    private int iterationLimit = Integer.MAX_VALUE;

    /**
     * Set by SymmetricLayout for the combined layout graph: the input graphs and the map from
     * original elements to clones.
     */
    List layoutGraphs;
    Map clones;

    public SymmetricGraphOptions() {
        super();
    }

    public SymmetricGraphOptions(TSDGraph g, AbstractConstraintEventHandler service) {
        super(g, service);
    }

    public double getSpacing() {
        return spacing;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public double getTolerance() {
        return tolerance;
    }

    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    public double getStiffness() {
        return stiffness;
    }

    public void setStiffness(double stiffness) {
        this.stiffness = stiffness;
    }

    public int getPasses2() {
        return passes2;
    }

    public void setPasses2(int passes) {
        this.passes2 = passes;
    }

    /**
     * Weights are stored per edge object; an edge without an entry counts as weight 1.
     */
    public void setEdgeWeight(TSDEdge e, double weight) {
        edgeWeights.put(e, new Double(weight));
    }

    /**
     * Returns the specified edges weight.
     * @param e whose weight is to be returned.
     * @return weight a double representing the edge's weight, 1 if none was set.
     */
    public double getEdgeWeight(TSDEdge e) {
        Double d = (Double)edgeWeights.get(e);
        if (d == null) {
            return 1;
        }
        else {
            return d.doubleValue();
        }
    }

    /**
     * Pinned and locked are separate sets, so a node can be in both.
     */
    public void setPinned(TSDNode node, boolean b) {
        if (b) {
            pinnedNodes.add(node);
        }
        else {
            pinnedNodes.remove(node);
        }
    }

    /**
     * Retrieves whether the specified node is pinned.
     * @param node whose pinned status is to be retrieved.
     * @return pinned <CODE>true</CODE> if the node is pinned.
     *         <CODE>false</CODE> otherwise.
     */
    boolean isPinned(TSDNode node) {
        return pinnedNodes.contains(node);
    }

    /**
     * Sets the lock state of the specified node.
     * @param node the node.
     * @param b <CODE>true</CODE> specifies that the node will be locked.
     *          <CODE>false</CODE> specifies that the node will be unlocked.
     */
    public void setLocked(TSDNode node, boolean b) {
        // Removing a node that is not locked does nothing.
        if (b) {
            lockedNodes.add(node);
        }
        else {
            lockedNodes.remove(node);
        }
    }

    /**
     * Retrieves whether the specified node is locked.
     * @param node whose locked status is to be retrieved.
     * @return locked <CODE>true</CODE> if the node is locked.
     *         <CODE>false</CODE> otherwise.
     */
    boolean isLocked(TSDNode node) {
        return lockedNodes.contains(node);
    }

    /**
     * Sets the optimize flag.
     * @param b the flag.
     */
    public void setOptimize(boolean b) {
        optimize = b;
    }

    /**
     * Returns the state of the optimize flag.
     * @return optimize the flag.
     */
    public boolean isOptimize() {
        return optimize;
    }

    /**
     * Returns the iteration limit for the layout.
     * @return iterationLimit an int representing the iteration limit.
     */
    public int getIterationLimit() {

        return iterationLimit;
    }

    /**
     * Sets the iteration limit for the layout.
     * @param iterationLimit specifies the iteration limit as an int.
     */
    public void setIterationLimit(int iterationLimit) {
        this.iterationLimit = iterationLimit;
    }

}

package com.ralrotro.algorithm.layout.component;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * This context defines parameters for the {@link ComponentLayout} algorithm.
 *
 */
public class ComponentLayoutOptions extends LayoutContext2 {

    /**
     * Primary layout algorithm.
     */
    private OrthogonalEdgeRouter primaryLayout;

    /**
     * Secondary layout algorithm.
     */
    private OrthogonalEdgeRouter secondaryLayout;

    /**
     * A flag indicating whether the layout is balanced. When false, all nodes are joined into one component through a hub node.
     */
    private boolean anchored = true;

    /**
     * A flag indicating whether to use additional constraints in the layout or not.
     */
    private boolean constrained = true;


    // Constructors.

    /**
     * Constructs the options for the given graph and constraint set.
     *
     * @param graph Local graph.
     * @param service Constraint set.
     */
    public ComponentLayoutOptions(TSDGraph graph, AbstractConstraintEventHandler service) {
        super(graph, service);
    }


    /**
     * Returns the primary layout algorithm.
     *
     * @return Primary layout algorithm.
     */
    public OrthogonalEdgeRouter getPrimaryLayout() {
        return this.primaryLayout;
    }

    /**
     * Sets the primary layout algorithm.
     *
     * @param value Primary layout algorithm.
     */
    public void setPrimaryLayout(OrthogonalEdgeRouter value) {
        // Passed to the cluster layout as its inner layout, used within each cluster.
        this.primaryLayout = value;
    }


    /**
     * Returns the secondary layout algorithm.
     *
     * @return Secondary layout algorithm.
     */
    public OrthogonalEdgeRouter getSecondaryLayout() {
        return this.secondaryLayout;
    }

    /**
     * Sets the secondary layout algorithm.
     *
     * @param value Secondary layout algorithm.
     */
    public void setSecondaryLayout(OrthogonalEdgeRouter value) {
        // Passed to the cluster layout as its outer layout, used to arrange the clusters.
        this.secondaryLayout = value;
    }


    /**
     * Returns true if the component layout is balanced.
     *
     * @return True if the component layout is balanced.
     */
    public boolean isBalanced() {
        // The anchored field backs the balanced flag; the default true means no hub node is added.
        return this.anchored;
    }

    /**
     * Sets whether the component layout is balanced.
     *
     * @param value Whether the component layout is balanced.
     */
    public void setBalanced(boolean value) {
        this.anchored = value;
    }


    /**
     * Returns true if the application uses additional constraints in the layout.
     *
     * @return True if the application uses additional constraints in the layout.
     */
    public boolean isConstrained() {
        return this.constrained;
    }

    /**
     * Sets whether or not to use additional constraints in the layout.
     *
     * @param value Whether or not to use additional constraints in the layout.
     */
    public void setConstrained(boolean value) {
        // When false, constraints do not join nodes into components, so only real connectivity and
        // the hub decide the clusters.
        this.constrained = value;
    }

}

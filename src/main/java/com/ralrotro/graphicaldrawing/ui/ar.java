/*
 * Holds the path node that owns a path node UI. The node is set through a and cleared through
 * nullifyOwner, and is returned by two getters with different return types.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEPNode;

/**
 * Base class of the path node (bend) UIs: a rectangular UI over the path node's small bounds.
 * The path node hands itself to its UI through a(TSEPNode) when the UI is set.
 */
public abstract class ar extends TSERectangularUI {

    private TSEPNode ownerPathNode;

    /**
     * Returns the same field as getOwnerPathNode, typed as TSEObject. It is null before a is
     * called and after nullifyOwner.
     */
    public TSEObject getOwner() {
        return this.ownerPathNode;
    }

    public TSEPNode getOwnerPathNode() {
        return this.ownerPathNode;
    }

    /**
     * Sets the owner path node of this UI.
     */
    public void a(TSEPNode pathNode) {
        this.ownerPathNode = pathNode;
    }

    protected void nullifyOwner() {
        this.ownerPathNode = null;
    }
}

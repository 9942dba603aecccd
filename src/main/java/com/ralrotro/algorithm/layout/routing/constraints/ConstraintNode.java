/*
 * Extends the graph node with a side type and an optional drawing node, so each variable of a
 * constraint graph can be tied back to the node side it bounds.
 */
package com.ralrotro.algorithm.layout.routing.constraints;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;

/**
 * A variable of the constraint graph: one side of a drawing node, or an auxiliary variable that
 * stands for no node. The type tells which: 0 auxiliary, 1 left, 2 right, 3 top, 4 bottom.
 */
public class ConstraintNode extends TSNode {
    /**
     * The side of the constrained node this variable stands for (0 to 4, see the class comment).
     */
    private int type;

    /**
     * The drawing node this variable constrains; null for auxiliary variables.
     */
    private TSDNode constrainedNode;

    /**
     * Leaves type at 0 and constrainedNode null, so a new node is both auxiliary and detached.
     */
    public ConstraintNode() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Checks only the type, while isDetached checks only the node, so a type-0 variable that is
     * given a node is auxiliary but not detached.
     */
    public boolean isAuxiliary() {
        return this.type == 0;
    }

    public TSDNode getConstrainedNode() {
        return this.constrainedNode;
    }

    public void setConstrainedNode(TSDNode constrainedNode) {
        this.constrainedNode = constrainedNode;
    }

    /**
     * True when the variable stands for no drawing node.
     */
    public boolean isDetached() {
        return this.constrainedNode == null;
    }

    /**
     * The key of the variable's shape in a routing diagram: the constrained node.
     */
    public Object getKey() {
        return this.constrainedNode;
    }
}

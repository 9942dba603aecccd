package com.ralrotro.algorithm.layout.routing.constraints;

import java.util.Collections;
import java.util.List;

public class ConstraintNodeGroup
{
    /**
     * Starts as the shared immutable empty list, so callers must replace it through setNodes
     * before adding nodes.
     */
    private List nodes = Collections.EMPTY_LIST;
    private int type = 0;

    public List getNodes() {
        return nodes;
    }
    public void setNodes(List nodes) {
        this.nodes = nodes;
    }

    public int getType() {
        return type;
    }

    /**
    * Sets the type of this group.
    *
    * @param newType the new type of this group.
    */

    public void setType(int newType) {
        type = newType;
    }
}

/*
 * Graph node that carries the input object it stands for, null until set.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import com.ralrotro.graph.TSNode;

public class ObstacleGraphNode extends TSNode {

    private Object object = null;


    public Object getObject() {
        return object;
    }


    public void setObject(Object object) {
        this.object = object;
    }

}

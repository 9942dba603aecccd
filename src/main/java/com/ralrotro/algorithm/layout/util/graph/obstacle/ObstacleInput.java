/*
 * Input to ObstacleEdgeBuilder: the objects in the order they are swept, their bounds, and whether
 * shadowed pieces still get edges.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Collection;

public class ObstacleInput extends LayoutData {

    private Collection objects = null;


    /**
     * When true, every overlapping piece is linked to a new object, not only those with no open
     * end inside its range.
     */
    private boolean includeAll = false;


    private ObstacleBounds bounds = null;


    public Collection getObjects() {
        return objects;
    }


    public boolean isIncludeAll() {
        return includeAll;
    }


    public ObstacleBounds getBounds() {
        return bounds;
    }


    public void setObjects(Collection objects) {
        this.objects = objects;
    }


    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }


    public void setBounds(ObstacleBounds bounds) {
        this.bounds = bounds;
    }

}

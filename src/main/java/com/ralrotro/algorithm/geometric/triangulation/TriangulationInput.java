/*
 * Carries the points to triangulate; DelaunayTriangulation casts each to IntPoint, and setPoints
 * stores the given list itself.
 */
package com.ralrotro.algorithm.geometric.triangulation;

import com.ralrotro.algorithm.Copyable;

import java.util.ArrayList;
import java.util.List;

public class TriangulationInput extends Copyable {

    private List points;

    public TriangulationInput() {
        super();
        points = new ArrayList();
    }

    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        this.points = points;
    }

}

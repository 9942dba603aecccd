/*
 * Output data of the edge builders, carrying the obstacle graph they built; the graph stays null
 * until set.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

public class ObstacleGraphResult extends LayoutData {
    private ObstacleGraph graph = null;


    public ObstacleGraph getGraph() {
        return graph;
    }


    public void setGraph(ObstacleGraph graph) {
        this.graph = graph;
    }

}

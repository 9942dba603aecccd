/*
 * Obstacle input plus the comparator that ObstacleOrderAlgorithm and ObstacleSortAlgorithm use to
 * order the objects.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import java.util.Comparator;

public class SortedObstacleInput extends ObstacleInput {

    private Comparator comparator = null;


    public Comparator getComparator() {
        return comparator;
    }


    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

}

/*
 * Sorts all objects with the comparator and runs ObstacleEdgeBuilder with that list as the sweep
 * order, passing includeAll and bounds through and its result on as output. Unlike
 * ObstacleOrderAlgorithm, the comparator here is applied to every pair of objects, overlapping or
 * not.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;

import java.util.Collections;
import java.util.LinkedList;

public class ObstacleSortAlgorithm extends LayoutAlgorithm {


    protected void execute() {
        SortedObstacleInput input = (SortedObstacleInput) getInput();

        LinkedList list = new LinkedList(input.getObjects());
        Collections.sort(list, input.getComparator());

        LayoutAlgorithm edgeBuildAlg = new ObstacleEdgeBuilder();
        ObstacleInput edgeBuildAlgInput = new ObstacleInput();
        edgeBuildAlgInput.setObjects(list);
        edgeBuildAlgInput.setIncludeAll(input.isIncludeAll());
        edgeBuildAlgInput.setBounds(input.getBounds());
        edgeBuildAlg.setInput(edgeBuildAlgInput);
        edgeBuildAlg.run();
        setOutput(edgeBuildAlg.getOutput());
    }

}

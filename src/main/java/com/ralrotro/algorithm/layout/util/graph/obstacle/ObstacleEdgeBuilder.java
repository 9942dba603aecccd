/*
 * Builds a visibility graph by sweeping the objects in collection order, taking each one as the
 * interval between its low and high bound. The sweep set holds the still exposed pieces of earlier
 * intervals. Each new object takes the pieces in its range, links their owners to itself, then
 * puts itself in their place, keeping whatever sticks out past either end. The graph goes out in
 * an ObstacleGraphResult.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.OrderedObjectSet;

import java.util.Iterator;

public class ObstacleEdgeBuilder extends LayoutAlgorithm {


    public ObstacleEdgeBuilder() {
    }


    protected void execute() {
        ObstacleInput input = (ObstacleInput) getInput();

        ObstacleGraph graph = new ObstacleGraph(input.getObjects());

        // intervals still visible from the sweep front, ordered by their high end
        OrderedObjectSet sweepSet = new OrderedObjectSet();
        Iterator objectsIter = input.getObjects().iterator();
        Object object;
        ObstacleInterval currentInterval;
        ObstacleGraphNode currentGraphNode;
        while (objectsIter.hasNext()) {
            object = objectsIter.next();
            currentGraphNode = graph.getNode(object);
            double currentLowY = input.getBounds().getLow(object);
            double currentHighY = input.getBounds().getHigh(object);

            // The key has high end currentLowY and low end negative infinity, so it sorts before
            // every piece whose high end reaches currentLowY. Because stored pieces meet only at
            // their ends, the candidates come lowest first.
            OrderedObjectSet overlaps = sweepSet
                    .tailSetFrom(new ObstacleInterval(Double.NEGATIVE_INFINITY, currentLowY));

            ObstacleInterval firstOverlappingInterval = null;
            ObstacleInterval lastOverlappingInterval = null;
            boolean done = false;
            while (!overlaps.isEmpty() && !done) {
                currentInterval = (ObstacleInterval) overlaps.getFirstObject();

                // The first candidate that starts above currentHighY ends the scan, since all
                // later ones lie higher.
                if (currentInterval.getLow() <= currentHighY) {
                    if (firstOverlappingInterval == null) {
                        firstOverlappingInterval = currentInterval;
                    }
                    lastOverlappingInterval = currentInterval;

                    if (overlaps(currentInterval, currentLowY, currentHighY) &&
                            (input.isIncludeAll() || !isShadowed(currentInterval, currentLowY, currentHighY))) {
                        // Edges run from the earlier swept object to the current one.
                        graph.addEdge(graph.getNode(currentInterval
                                .getObject()), currentGraphNode);
                    }

                    // Each candidate in range leaves the set whether or not it was linked; its
                    // overhanging parts are put back below.
                    sweepSet.remove(currentInterval);
                } else {
                    done = true;
                }
            }

            // keep the parts of the covered intervals that stick out below and above
            if (firstOverlappingInterval != null) {
                // Example: with A = [0,10] stored, B = [4,6] links A to B and removes A. It then
                // stores A's ends as [0,4) and (6,10], plus B as closed [4,6].
                if (firstOverlappingInterval.getLow() < currentLowY) {
                    sweepSet.add(new ObstacleInterval(firstOverlappingInterval
                            .getLow(), currentLowY, firstOverlappingInterval
                            .isLeftOpen(), true,
                            firstOverlappingInterval.getObject()));
                }
            }

            if (lastOverlappingInterval != null) {
                if (lastOverlappingInterval.getHigh() > currentHighY) {
                    sweepSet.add(new ObstacleInterval(currentHighY,
                            lastOverlappingInterval.getHigh(), true,
                            lastOverlappingInterval.isRightOpen(),
                            lastOverlappingInterval.getObject()));
                }
            }

            // The new object enters closed at both ends, so a later object touching either end
            // still counts as overlapping it.
            sweepSet.add(new ObstacleInterval(currentLowY, currentHighY, false,
                    false, object));
        }

        ObstacleGraphResult result = new ObstacleGraphResult();
        result.setGraph(graph);
        setOutput(result);
    }


    /**
     * Candidates already meet the range, so this only rejects a piece that touches it at an open
     * end, e.g. (6,10] against [2,6].
     */
    private boolean overlaps(ObstacleInterval candidateInterval, double lowY,
            double highY) {
        return (candidateInterval.getLow() < highY ||
                !candidateInterval.isLeftOpen()) &&
                (candidateInterval.getHigh() > lowY ||
                        !candidateInterval.isRightOpen());
    }


    // an open end inside [lowY, highY] means the interval was cut off by another object
    private boolean isShadowed(ObstacleInterval candidateInterval, double lowY,
            double highY) {
        // Continuing the example, C = [5,8] links B to C. A's piece (6,10] has its open low end
        // inside C's range, so A gets no edge unless includeAll is set.
        return (candidateInterval.getLow() >= lowY &&
                candidateInterval.isLeftOpen()) ||
                (candidateInterval.getHigh() <= highY &&
                        candidateInterval.isRightOpen());
    }

}

/*
 * Builds separation constraints between shapes along one axis. Each shape becomes a Profile of its
 * per-row (horizontal) or per-column extent, optionally trimmed to its middle half.
 * ObstacleOrderAlgorithm orders the profiles using their spans and a comparator. Each edge of its
 * result graph is written out as two shape indices plus the computeOverlap value for that pair.
 * The three output arrays need one slot per edge, and the edge count is returned.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleOrderAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OverlapGraphBuilder {
    private static final double EPSILON = 0.001;

    public int buildConstraints(int count, Shape[] shapes, int[] firstIds, int[] secondIds, double[] overlaps, boolean horizontal, boolean trimList) {
        List<Profile> objects = new LinkedList<Profile>();
        // Profile has no equals or hashCode, so keys match by identity.
        Map<Profile, Integer> objectIds = new HashMap<Profile, Integer>();
        for (int i = 0; i < count; ++i) {
            Profile profile = new Profile(shapes[i], horizontal);
            if (trimList) {
                profile.trim();
            }
            objects.add(profile);
            objectIds.put(profile, new Integer(i));
        }
        LayoutAlgorithm order = new ObstacleOrderAlgorithm();
        SortedObstacleInput params = new SortedObstacleInput();
        params.setObjects(objects);
        params.setIncludeAll(true);
        ObstacleBounds bounds = new ObstacleBounds(){

            public double getLow(Object object) {
                // Shrinks each span at both ends: origin 0 length 3 and origin 3 length 2 give
                // 0.001 to 2.999 and 3.001 to 4.999, which do not meet.
                return (double)((Profile)object).origin + EPSILON;
            }

            public double getHigh(Object object) {
                return (double)(((Profile)object).origin + ((Profile)object).length) - EPSILON;
            }
        };
        params.setBounds(bounds);
        params.setComparator(new Comparator(){

            public int compare(Object a, Object b) {
                Profile profile0 = (Profile)a;
                Profile profile1 = (Profile)b;
                // overlap0 is how far profile1 still lacks from sitting wholly after profile0,
                // given their current starts; overlap1 is the same with the roles swapped. The one
                // needing less sorts first: starts 0 and 5 with overlaps 4 and 6 give -1 and 11,
                // so a comes first.
                double overlap0 = OverlapGraphBuilder.this.computeOverlap(profile0, profile1) + (double)profile0.start - (double)profile1.start;
                double overlap1 = OverlapGraphBuilder.this.computeOverlap(profile1, profile0) + (double)profile1.start - (double)profile0.start;
                int value = 0;
                if (overlap0 < overlap1) {
                    value = -1;
                } else if (overlap0 > overlap1) {
                    value = 1;
                }
                return value;
            }
        });
        order.setInput(params);
        order.run();
        TSGraph graph = ((ObstacleGraphResult)order.getOutput()).getGraph();
        int i = 0;
        int n = graph.numberOfEdges();
        Iterator it = graph.edges().iterator();
        while (i < n) {
            TSEdge edge = (TSEdge)it.next();
            ObstacleGraphNode node0 = (ObstacleGraphNode)edge.getSourceNode();
            ObstacleGraphNode node1 = (ObstacleGraphNode)edge.getTargetNode();
            Profile profile0 = (Profile)node0.getObject();
            Profile profile1 = (Profile)node1.getObject();
            // Ids are indices into the shapes array.
            firstIds[i] = objectIds.get(profile0);
            secondIds[i] = objectIds.get(profile1);
            overlaps[i] = this.computeOverlap(profile0, profile1);
            ++i;
        }
        return n;
    }

    /**
     * Over the rows both profiles cover, takes the largest of profile0's maximum minus profile1's
     * minimum, plus 1. This is the smallest start1 - start0 at which no cells coincide; e.g. max 4
     * against min 1 gives 4. With no shared rows the result is -99999.
     */
    protected double computeOverlap(Profile profile0, Profile profile1) {
        int lower = Math.max(profile0.origin, profile1.origin);
        int upper = Math.min(profile0.origin + profile0.length, profile1.origin + profile1.length);
        int i = lower - profile0.origin;
        int j = lower - profile1.origin;
        int offset = -100000;
        int k = 0;
        int n = upper - lower;
        while (k < n) {
            int value = profile0.maxProfile[i] - profile1.minProfile[j];
            if (value > offset) {
                offset = value;
            }
            ++i;
            ++j;
            ++k;
        }
        return offset + 1;
    }
}

/*
 * Assigns each range a coordinate at the middle of one gap between the right ends of the ordered
 * nodes, with minBound and maxBound closing the outer gaps. execute reads the input into fields,
 * and sortAndIndex sorts the ranges by midpoint and builds the index map and the left-sorted copy.
 * computeMidpoints then reads that shared state in three passes: a prefix cost scan, a least-cost
 * candidate search per range, and a left-to-right placement that skips gaps left of the previous
 * range's gap. sortAndIndex must run before computeMidpoints.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Computes a position for each range, chosen among the gaps between the
 * ordered nodes.
 *
 */
public class AlignmentCalculator extends LayoutAlgorithm {
    /**
     * Elements of both lists are double[] pairs read through getLeft and getRight; ranges is
     * sorted in place by midpoint.
     */
    private ArrayList ranges;
    private ArrayList orderedNodes;
    /**
     * Outer limits used only for the first and last gap.
     */
    private double minBound;
    private double maxBound;

    /** Mapping from the ordered nodes to their indices. */
    private Map positionIndex;

    /** The ordered nodes sorted by their left end. */
    private ArrayList leftSorted;

    /**
     * Executes this algorithm.
     */
    protected void execute() {
        PositionData data;
        data = (PositionData) getInput();

        NodeValueMap nodeValueMap;
        nodeValueMap = new NodeValueMap();
        ranges = data.getForwardList();
        orderedNodes = data.getBackwardList();
        minBound = data.getLeftOffset();
        maxBound = data.getRightOffset();

        sortAndIndex();

        nodeValueMap.setValueMap(computeMidpoints());
        setOutput(nodeValueMap);

    }

    // sorts the ranges by midpoint, from left to right
    private void sortAndIndex() {
        Collections.sort(ranges, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                // Collections.sort is stable, so ranges with equal midpoints keep their input
                // order.
                double mid0 = (getLeft(arg0) + getRight(arg0)) / 2;
                double mid1 = (getLeft(arg1) + getRight(arg1)) / 2;
                // signOf avoids an int cast of the difference, which would truncate -0.4 to 0 and
                // report unequal midpoints as equal.
                return signOf(mid0 - mid1);
            }
        });

        // assign indices to the nodes to keep the mapping fast
        positionIndex = new HashMap();
        for (int k = 0; k < orderedNodes.size(); ++k) {
            // Keys are double[] arrays, which hash by identity, so a lookup needs the same array
            // instance that is in orderedNodes.
            positionIndex.put(orderedNodes.get(k), new Integer(k));
        }

        // sort by left edge
        leftSorted = new ArrayList(orderedNodes);
        // Stable sort: nodes with equal left ends keep their orderedNodes order.
        Collections.sort(leftSorted, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                double left0 = getLeft(arg0);
                double left1 = getLeft(arg1);
                return signOf(left0 - left1);
            }
        });

    }

    // returns the sign of x as -1, 0 or 1
    private int signOf(double x) {
        int d = 0;
        if (x < 0) {
            d = -1;
        } else if (x > 0) {
            d = 1;
        }
        return d;
    }

    private Map computeMidpoints() {
        {
            // for each prefix of the left-sorted nodes, record the best gap
            // index and its cost
            int root = leftSorted.size() + 1;
            // Entry i describes the prefix of the first i left-sorted nodes; entry 0 is gap 0 at
            // cost 0.
            int[] bestJ = new int[root];
            int[] bestCost = new int[root];
            int startJ;
            int cost = 0;
            bestJ[0] = 0;

            for (int i = 1; i < root; ++i) {
                Object key = leftSorted.get(i - 1);
                int iq = ((Integer) positionIndex.get(key)).intValue();
                double left = getLeft(key);
                double right = getRight(key);

                startJ = bestJ[i - 1];
                // Cost falls when this node ends before the right end of the node closing the
                // previous prefix's gap, and rises otherwise.
                if (startJ > 0 && right < getRight(orderedNodes.get(startJ - 1))) {
                    --cost;
                } else {
                    ++cost;
                }

                int temp = cost;
                int bestJTemp = startJ;

                // Moves the gap right while temp stays positive, stopping once temp reaches 0.
                // Each node passed lowers temp if it starts before this node and raises it
                // otherwise; at equal left ends, nodes up to this one's own index count as before.
                // Only a strictly lower temp moves the best gap. Example: cost 1, and the first
                // node passed starts earlier, so temp is 0, cost becomes 0, and j is startJ+1.
                for (int j = startJ + 1; j < root && temp > 0; ++j) {
                    Object newKey = orderedNodes.get(j - 1);
                    int jq = ((Integer) positionIndex.get(newKey)).intValue();
                    double newLeft = getLeft(newKey);
                    if (jq <= iq) {
                        if (newLeft <= left) {
                            --temp;
                        } else {
                            ++temp;
                        }
                    } else {
                        if (newLeft < left) {
                            --temp;
                        } else {
                            ++temp;
                        }
                    }

                    if (cost > temp) {
                        cost = temp;
                        bestJTemp = j;
                    }
                }

                bestCost[i] = cost;
                bestJ[i] = bestJTemp;
            }

            // lower and upper bounds of each gap
            double[] lows = new double[root];
            double[] highs = new double[root];
            // With no ordered nodes there is one gap spanning the whole bound.
            if (root == 1) {
                lows[0] = minBound;
                highs[0] = maxBound;
            } else {
                lows[0] = minBound;
                highs[0] = getRight(orderedNodes.get(0));
            }
            // Gap j lies between the right ends of nodes j-1 and j; equal right ends give a gap
            // with low equal to high.
            for (int j = 1; j < root - 1; ++j) {
                Object leftKey = orderedNodes.get(j - 1);
                Object rightKey = orderedNodes.get(j);
                lows[j] = getRight(leftKey);
                highs[j] = getRight(rightKey);
            }
            if (root > 1) {
                lows[root - 1] = getRight(orderedNodes.get(root - 2));
                highs[root - 1] = maxBound;
            }

            // candidate gaps of least cost for each range
            LinkedList[] bestF = new LinkedList[ranges.size()];
            // lastI only moves forward, which relies on the ranges being sorted by midpoint.
            int lastI = 0;

            for (int r = 0; r < ranges.size(); ++r) {
                bestF[r] = new LinkedList();

                double[] edge = (double[]) ranges.get(r);
                double mid = (edge[0] + edge[1]) / 2;

                // Advance to the first prefix whose next left end is at or past mid, or to the
                // full list.
                while (!(lastI >= root - 1 || mid == getLeft(leftSorted.get(lastI)) || getLeft(leftSorted.get(lastI)) >= mid)) {
                    ++lastI;
                }

                int bestI = lastI;
                int temp = bestCost[lastI];

                bestF[r].add(new Integer(bestJ[lastI]));

                // Continues across prefixes while a left end on either side equals mid, collecting
                // every bestJ of least cost and restarting the list when a strictly lower cost
                // appears.
                for (int s = lastI + 1;; ++s) {
                    if (s >= root || mid != getLeft(leftSorted.get(s - 1))) {
                        if (s >= root - 1 || mid != getLeft(leftSorted.get(s))) {
                            break;
                        }
                    }

                    if (temp > bestCost[s]) {
                        bestI = s;
                        temp = bestCost[s];
                        bestF[r] = new LinkedList();
                        bestF[r].add(new Integer(bestJ[s]));
                    } else if (temp == bestCost[s]) {
                        bestF[r].add(new Integer(bestJ[s]));
                    }
                }
                lastI = bestI;
            }

            // positions computation
            Map values = new HashMap();
            int lastJ = 0;

            for (int w = 0; w < ranges.size(); ++w) {
                Object node = ranges.get(w);

                int[] positions = new int[bestF[w].size()];

                int indexN = 0;
                boolean tight = false;
                for (Iterator startJIter = bestF[w].iterator(); startJIter.hasNext();) {
                    startJ = ((Integer) startJIter.next()).intValue();

                    // Candidates left of the previous range's gap are dropped.
                    if (lastJ > startJ) {
                        continue;
                    }

                    positions[indexN] = startJ;
                    indexN += 1;

                    // tight is set when any kept gap has positive width.
                    if (lows[startJ] < highs[startJ]) {
                        tight = true;
                    }
                }

                // keep only the gaps that are not empty, if there are any
                if (tight) {
                    int m = 0;
                    for (int p = 0; p < indexN; ++p) {
                        if (lows[positions[p]] < highs[positions[p]]) {
                            positions[m] = positions[p];
                            m += 1;
                        }
                    }
                    indexN = m;
                }

                int w0 = w + 1;
                int c0 = ranges.size() + 1;
                double foo = w0 / (double) c0;
                // Picks a candidate in proportion to the range's rank. Example: 3 ranges, 5
                // candidates, w = 1 gives foo 0.5 and bar = round(2.0) = 2, the middle candidate.
                int bar = (int) Math.round((indexN - 1) * foo);
                int startP = positions[bar];
                lastJ = startP;

                // The coordinate is the gap midpoint; a gap from 10 to 30 gives 20.
                values.put(node, new Double((lows[startP] + highs[startP]) / 2));
            }

            return values;
        }
    }

    /**
     * Index 0 of each double[] is the left end and index 1 the right end.
     */
    private double getLeft(Object obj) {
        return ((double[]) obj)[0];
    }

    private double getRight(Object obj) {
        return ((double[]) obj)[1];
    }
}

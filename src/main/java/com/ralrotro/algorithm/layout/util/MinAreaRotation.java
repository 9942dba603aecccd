package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.geometric.PointSet;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.ListSorter;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Rotates a set of circles about the centroid of their hull so the bounding rectangle, with height
 * scaled by the input weight, is smallest; the circle list is changed in place.
 */
public class MinAreaRotation
        extends Algorithm {
    private List boundaryPoints;
    private List circles;
    private TSPoint[] hullPoints;
    private int hullCount;
    private TSPoint centroid;
    private double[] angles;
    private TSPoint[] projections;
    private double aspectRatio;
    private int[] extremeIndices;
    private ConnectorUserData[] candidates;
    /**
     * Mapping from projection points to their source edge points.
     */
    private Map projectionSources;

    /**
     * Four extreme slots: 0 = x minimum, 1 = y maximum, 2 = x maximum, 3 = y minimum.
     */
    public MinAreaRotation() {
        this.boundaryPoints = new LinkedList();
        this.extremeIndices = new int[4];
        this.projectionSources = new HashMap();
    }

    /**
     * Run the algorithm.
     * Main logic is here.
     */
    protected void run()
            throws CloneNotSupportedException {
        loadSettings();

        // generate boundaryPoints (circle point set) and their convex hull
        buildConvexHull();

        // compute the centroid of the point set
        computeCentroid();

        // for each convex hull edge, project the centroid onto the edge's line
        computeProjections();

        // compute current angles relative to the x axis
        this.angles = new double[this.hullCount];
        // Angles are taken after the projections are sorted, so angles[i] belongs to
        // projections[i] in the sorted order.
        for (int i = 0; i < this.hullCount; ++i) {
            this.angles[i] = StrictMath.atan2(this.projections[i].getY() - this.centroid.getY(),
                    this.projections[i].getX() - this.centroid.getX());
        }

        // find extremal edges and set those values for zero rotation position
        findExtremeIndices();

        // compute the candidate rotations
        computeCandidates();

        // rotate the circle point set
        rotateCircles(this.centroid, pickBestAngle());
    }

    /**
     * Load the settings.
     */
    private void loadSettings() {
        WeightedItems items = (WeightedItems) getInput();
        aspectRatio = items.getWeight();
        circles = items.getItems();
    }

    /**
     * Build the boundaryPoints (circle point set) and their convex hull.
     */
    private void buildConvexHull()
            throws CloneNotSupportedException {
        // convert the set of circles into a set of points

        // need to model each circle as a bunch of points in a circle
        // could use a standard algorithm for drawing circles, but for
        // correctness, a hexagon works just as well for the convex hull
        // (cost is that the right and left points of each circle may be
        // too far out onto the left and right sides of the convex hull,
        // but this hardly matters)

        // precompute sine and cosine components
        double[] ss = new double[6];
        double[] cc = new double[6];
        // Six points at 60 degree steps give each circle a hexagon; sin goes to x and cos to y, so
        // the first point lies straight above the center.
        for (int i = 0; i < 6; ++i) {
            ss[i] = StrictMath.sin(i * StrictMath.PI / 3);
            cc[i] = StrictMath.cos(i * StrictMath.PI / 3);
        }

        Iterator iter = circles.iterator();
        while (iter.hasNext()) {
            CircleNode c = (CircleNode) iter.next();
            for (int i = 0; i < 6; ++i) {
                TSPoint p = new TSPoint();
                p.setX(c.getX() + c.getRadius() * ss[i]);
                p.setY(c.getY() + c.getRadius() * cc[i]);
                boundaryPoints.add(p);
            }
        }

        // then we need to compute the convex hull
        PointSet pNodes = new PointSet();
        pNodes.setPoints(boundaryPoints);

        Algorithm chm;
        chm = new ConvexHullAlgorithm();
        chm.setInput(pNodes);
        chm.execute();

        ConvexHullResult chp = (ConvexHullResult) chm.getOutput();

        // A hull count of zero makes the centroid divide by zero and leaves every later array
        // empty.
        this.hullCount = chp.getPoints().size();
        this.hullPoints = new TSPoint[this.hullCount];
        int count = 0;

        Iterator hull = chp.getPoints().iterator();
        while (hull.hasNext()) {
            TSPoint p = (TSPoint) hull.next();
            hullPoints[count] = p;
            count++;
        }
    }

    /**
     * Compute the centroid of the boundary points.
     */
    private void computeCentroid() {
        // compute centroid of the point set and component offsets from that
        this.centroid = new TSPoint(0.d, 0.d);

        // This averages hull vertices rather than all boundary points, so the centroid depends on
        // how the hull is sampled.
        for (int i = 0; i < this.hullCount; ++i) {
            this.centroid.setX(this.centroid.getX() + this.hullPoints[i].getX());
            this.centroid.setY(this.centroid.getY() + this.hullPoints[i].getY());
        }
        this.centroid.setX(this.centroid.getX() / this.hullCount);
        this.centroid.setY(this.centroid.getY() / this.hullCount);
    }

    /**
     * Compute the projections
     */
    private void computeProjections() {
        this.projections = new TSPoint[this.hullCount];
        // for each convex hull edge, project the centroid onto the line
        // through the edge's end points
        for (int i = 0; i < this.hullCount; ++i) {
            final TSConstPoint p1 = this.hullPoints[i];
            final TSConstPoint p2 = this.hullPoints[(i + 1) % this.hullCount];

            // The edge line is C10*x + C01*y + C00 = 0; C11 folds in the centroid so the foot of
            // the perpendicular comes out directly. Example: edge (0,0)-(2,0) with centroid (1,1)
            // gives C10=0, C01=2, C00=0, C11=-2, projection (1,0).
            final double C10 = p1.getY() - p2.getY();
            final double C01 = p2.getX() - p1.getX();
            final double C00 = p1.getX() * p2.getY() - p1.getY() * p2.getX();
            final double C11 = C10 * this.centroid.getY() - C01 * this.centroid.getX();
            // Two equal consecutive hull points make the denominator zero and the projection NaN.
            final TSPoint pt = new TSPoint((-C10 * C00 - C01 * C11) / (C10 * C10 + C01 * C01),
                    (C10 * C11 - C01 * C00) / (C10 * C10 + C01 * C01));

            // Keyed by the projection object itself, so each entry remains reachable after the
            // array is reordered below.
            this.projectionSources.put(pt, p2);
            this.projections[i] = pt;
        }

        // sort the array by angle, descending
        ListSorter.sort(this.projections, new Comparator() {
            public int compare(Object o1, Object o2) {
                int result = 0;
                final TSPoint p1 = (TSPoint) o1;
                final TSPoint p2 = (TSPoint) o2;
                final double a =
                        StrictMath.atan2(p1.getY() - MinAreaRotation.this.centroid.getY(),
                                p1.getX() - MinAreaRotation.this.centroid.getX());
                final double b =
                        StrictMath.atan2(p2.getY() - MinAreaRotation.this.centroid.getY(),
                                p2.getX() - MinAreaRotation.this.centroid.getX());

                // Sorting by descending angle means a higher index goes clockwise, which
                // computeCandidates relies on when stepping an extreme index forward.
                if (a > b) {
                    result = -1;
                } else if (a < b) {
                    result = 1;
                }
                return result;
            }
        });
    }

    /**
     * Find extremal edge. set those values for zero rotation position
     */
    private void findExtremeIndices() {
        // find extremal edges and set those values for zero rotation position
        int i;

        for (i = 0; i < 4; ++i) {
            this.extremeIndices[i] = -1;
        }

        // Ties keep the earlier index because only a strictly smaller difference replaces it.
        for (i = 0; i < this.hullCount; ++i) {
            // index 2 = x maximum = angle closest to zero
            if (this.extremeIndices[2] == -1 || angleDifference(this.angles[this.extremeIndices[2]], 0)
                    > angleDifference(this.angles[i], 0)) {
                this.extremeIndices[2] = i;
            }

            // index 1 = y maximum = angle closest to pi/2
            if (this.extremeIndices[1] == -1 || angleDifference(this.angles[this.extremeIndices[1]],
                    StrictMath.PI / 2) > angleDifference(this.angles[i], StrictMath.PI / 2)) {
                this.extremeIndices[1] = i;
            }

            // index 3 = y minimum = angle closest to -pi/2
            if (this.extremeIndices[3] == -1 || angleDifference(this.angles[this.extremeIndices[3]],
                    -StrictMath.PI / 2) > angleDifference(this.angles[i], -StrictMath.PI / 2)) {
                this.extremeIndices[3] = i;
            }

            // index 0 = x minimum = angle closest to -pi
            if (this.extremeIndices[0] == -1 || angleDifference(this.angles[this.extremeIndices[0]],
                    -StrictMath.PI) > angleDifference(this.angles[i], -StrictMath.PI)) {
                this.extremeIndices[0] = i;
            }
        }
    }

    /**
     * Compute the candidate rotations
     */
    private void computeCandidates() {
        double tic = 0.d;
        this.candidates = new ConnectorUserData[4 * this.hullCount];

        // Each step advances one extreme slot by one edge, so four times the hull count steps run
        // every slot round the whole hull.
        for (int i = 0; i < this.hullCount * 4; ++i) {
            // find which extremal edge will hit zero first
            double closestEdgeRot = 4.d;
            int edge = 0;
            for (int j = 0; j < 4; ++j) {
                double tempClosestEdgeRot = 0.d;
                double angle = this.angles[(this.extremeIndices[j] + 1) % this.hullCount] + tic;

                // bring to at most pi
                while (angle > StrictMath.PI) {
                    angle -= 2 * StrictMath.PI;
                }

                if (j == 0) {
                    tempClosestEdgeRot = StrictMath.PI - angle;
                } else if (j == 1) {
                    tempClosestEdgeRot = StrictMath.PI / 2 - angle;
                } else if (j == 2) {
                    tempClosestEdgeRot = -angle;
                } else if (j == 3) {
                    tempClosestEdgeRot = -StrictMath.PI / 2 - angle;
                }

                // The slot whose next edge needs the smallest rotation to reach its axis wins;
                // ties keep the lower slot.
                if (tempClosestEdgeRot < closestEdgeRot) {
                    closestEdgeRot = tempClosestEdgeRot;
                    edge = j;
                }
            }

            // accumulate the correct rotation for that edge
            tic += closestEdgeRot;

            // compute rectangle for new rotation
            final TSConstPoint min_x =
                    rotatePoint(this.centroid, (TSPoint) this.projectionSources.get(this.projections[this.extremeIndices[0]]),
                            -tic);
            final TSConstPoint max_y =
                    rotatePoint(this.centroid, (TSPoint) this.projectionSources.get(this.projections[this.extremeIndices[1]]),
                            -tic);
            final TSConstPoint max_x =
                    rotatePoint(this.centroid, (TSPoint) this.projectionSources.get(this.projections[this.extremeIndices[2]]),
                            -tic);
            final TSConstPoint min_y =
                    rotatePoint(this.centroid, (TSPoint) this.projectionSources.get(this.projections[this.extremeIndices[3]]),
                            -tic);
            // The height is scaled by the weight before the larger side is taken, so this is the
            // longer side of an aspect-weighted box rather than a true area.
            final double area = StrictMath
                    .max(this.aspectRatio * (max_y.getY() - min_y.getY()), max_x.getX() - min_x.getX());

            // store in candidate vector
            this.candidates[i] = new ConnectorUserData();
            // Stored negated so that it is the angle later passed to rotatePoint.
            this.candidates[i].setFirst(new Double(-tic));
            this.candidates[i].setSecond(new Double(area));
            // update the extremal edge that is used
            this.extremeIndices[edge] = (this.extremeIndices[edge] + 1) % this.hullCount;
        }
    }

    /**
     * Find the best angle which makes the rectangle formed by the graph has the minimum area.
     *
     * @return the best angle
     */
    private double pickBestAngle() {
        double minRot = Double.MAX_VALUE;
        double bestRot = 0.d;

        // pick the set with min area
        for (int i = 0; i < 4 * this.hullCount; ++i) {
            // A strict comparison keeps the earliest of equal scores.
            if (((Double) this.candidates[i].getSecond()).doubleValue() < minRot) {
                bestRot = ((Double) this.candidates[i].getFirst()).doubleValue();
                minRot = ((Double) this.candidates[i].getSecond()).doubleValue();
            }
        }

        // bring to domain 0 to pi
        while (bestRot <= 0.d) {
            bestRot += StrictMath.PI;
        }

        // bring to domain -pi/2 to pi/2
        if (bestRot > StrictMath.abs(bestRot - StrictMath.PI)) {
            bestRot -= StrictMath.PI;
        }

        return bestRot;
    }

    /*****************************************************************************************************************************************************************************************
     * private functions
     ****************************************************************************************************************************************************************************************/

    /**
     * Value of first angle minus second angle. Output is between 0 and 2pi
     */
    private double angleDifference(double x, double y) {
        double result = x - y;
        while (result < 0) {
            result += (2 * StrictMath.PI);
        }
        while (result >= (2 * StrictMath.PI)) {
            result -= (2 * StrictMath.PI);
        }
        return result;
    }


    /**
     * Rotate the given point p around qcenter by theta radians clockwise
     */
    private TSPoint rotatePoint(TSPoint qcenter, TSPoint p, double theta) {
        TSPoint q = new TSPoint(0.d, 0.d);

        q.setX(
                StrictMath.cos(theta) * (p.getX() - qcenter.getX()) + StrictMath.sin(theta) * (p.getY() - qcenter
                        .getY()) + qcenter.getX());
        q.setY(
                StrictMath.cos(theta) * (p.getY() - qcenter.getY()) - StrictMath.sin(theta) * (p.getX() - qcenter
                        .getX()) + qcenter.getY());

        return q;
    }


    /**
     * Re-positions each circle by rotating its center around the given point by the angle rot.
     */
    private void rotateCircles(TSPoint point, double rot) {
        Iterator iter = circles.iterator();
        while (iter.hasNext()) {
            CircleNode c = (CircleNode) iter.next();
            TSConstPoint p = rotatePoint(point, new TSPoint(c.getX(), c.getY()), rot);
            c.setX(p.getX());
            c.setY(p.getY());
        }
    }
}

/*
 * Packs a list of drawn graphs side by side on a common grid so that they do not overlap. execute
 * reads the PackingOptions and, when enabled, first moves the nodes of all one-node, edge-free
 * graphs into the first such graph. placeGraphs then derives a cell size, rasterizes each graph
 * into a Shape of occupied cells, and positions the shapes with GridPacker or, for a fixed layout,
 * from the given rectangles refined by ConstraintPositionSolver. Each graph is then recentred on
 * its shape position, and merged nodes are returned to the graphs they came from. buildShape sets
 * the shared occupancy matrix and origin that the mark methods read, so those methods only work
 * inside a buildShape call.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implements packing of graph components.
 */

public class GraphComponentPacker extends LayoutAlgorithmBase {

    /**
     * The list object held by the PackingOptions, not a copy; mergeSingleNodeGraphs removes graphs
     * from it, so the caller's list changes too.
     */
    private List graphs;

    // This flag specifies if the user has requested a fixed layout.
    private boolean fixedLayout;

    // Rectangles giving the positions of the graphs for a fixed layout.
    private TSRect[] rects;

    /**
     * Ratio of cell height to cell width; execute maps 0 to 1 and clamps the result to the range
     * 0.02 to 50.
     */
    private double scale;

    /**
     * Absolute space added on each side of a graph by paddedWidth and paddedHeight.
     */
    private double spacing;

    /**
     * Fraction of a graph's width or height added on each side by paddedWidth and paddedHeight.
     */
    private double margin;

    /**
     * Counterparts of spacing and margin, used for graphs with exactly one node and no edges.
     */
    private double singleNodePadding;

    private double singleNodeMargin;

    /**
     * When set, placeByRects runs two extra rounds of grow passes on both axes.
     */
    private boolean refine;

    // Width and height of a cell in the packing grid.

    private double cellWidth, cellHeight;

    // Occupation matrix of the current graph, 0 or 1.
    // Occupation includes the rectangular area along with the overall margins for the
    // complete graph.
    private byte[][] occupancy;

    // Origin in Dgraph coordinates that the occupation matrix refers to.
    private double originX, originY;

    /**
     * Maps each node moved by mergeSingleNodeGraphs to the graph it was taken from.
     */
    private Map nodeOwners = new HashMap();

    /**
     * One shape per graph, in the order of the graphs list; its x and y are the grid cell of the
     * graph's lower-left corner.
     */
    private Shape[] shapes;

    private int graphCount;

    /**
     * Stays null unless mergeSingleNodeGraphs actually merged at least two single-node graphs.
     */
    private List movedNodes = null;

    /**
     * Packs the graphs based on the settings in the {@link PackingOptions}
     * input.
     */
    protected void execute() {
        PackingOptions options = (PackingOptions) getInput();
        fixedLayout = options.isFixed();
        refine = options.isRefine();
        singleNodeMargin = options.getSingleNodeMargin();
        singleNodePadding = options.getSingleNodePadding();

        margin = options.getMargin();
        spacing = options.getSpacing();
        rects = options.getRects();
        scale = options.getScale();
        // A zero scale counts as the default 1; only then are the limits below applied.
        if (scale == 0) {
            scale = 1;
        }

        // check scale limits
        if (scale < 0.02) {
            scale = 0.02;
        }

        if (scale > 50) {
            scale = 50;
        }


        graphs = options.getGraphs() ;

        // Single nodes may be merged to one graph to improve space
        // utilization.
        if (options.isMergeSingles() && ( !fixedLayout
                )) {
            // Merging is skipped for fixed layouts because placeByRects pairs rects with graphs by
            // index, and merging removes graphs from the list.
            mergeSingleNodeGraphs();
        }

        // place the graphs on the occupation grid
        placeGraphs();


        // reassign the merged nodes
        TSDGraph sampleGraph = null;
        // After packing, every moved node is removed from the merged graph and inserted back into
        // its recorded owner, whose bounds are then refreshed.
        if (movedNodes != null) {
            for (Iterator iterator = movedNodes.iterator(); iterator.hasNext();) {
                TSNode node = (TSDNode) iterator.next();
                TSDGraph targetGraph =
                        (TSDGraph) nodeOwners.get(node);

                if (targetGraph != null) {
                    // reassign back to original graph owner
                    sampleGraph =
                            (TSDGraph) node.getOwnerGraph();
                    sampleGraph.remove(node);
                    targetGraph.insert(node);
                    targetGraph.updateBounds();
                }
            }
        }
        // All moved nodes came from the same merged graph, so its bounds are refreshed once after
        // every node has left it.
        if (sampleGraph != null) {
            sampleGraph.updateBounds();
        }
    }

    private void placeGraphs() {
        graphCount = graphs.size();

        // determine cell size of occupation matrix
        double cellArea = 0;
        double cellX = 0;

        // Sums the padded areas and the padded widths plus heights of all graphs to size the grid
        // cells.
        for (Iterator iterator = graphs.iterator(); iterator.hasNext();) {
            TSDGraph tg = (TSDGraph) iterator.next();
            double w, h;
            w = paddedWidth(tg);
            h = paddedHeight(tg);
            cellArea += h * w;
            cellX += w + h;
        }

        // cellWidth is the positive root of n*k*w^2 - cellX*w - area = 0. Example: one 100 by 100
        // padded graph gives cellX 100 and area 10000, so w = (100 + sqrt(4010000)) / 200, about
        // 10.5, and the graph spans roughly ten cells per side.
        final double k = 100;
        cellX = cellX / 2;
        cellWidth = ((cellX) + Math.sqrt((cellX) * (cellX) + 4 * graphCount
                * k * cellArea))
                / (2 * graphCount * k);
        // r keeps cellWidth + cellHeight equal to twice the base width while making cellHeight /
        // cellWidth equal to scale; scale 3 gives r 0.5, a width of 0.5w and a height of 1.5w.
        final double r = 2 / (1 + scale);
        cellHeight = cellWidth * scale * r;
        cellWidth *= r;

        // place occupation matrices
        shapes = new Shape[graphCount];
        int i = 0;

        for (Iterator iterator = graphs.iterator(); iterator.hasNext(); i++) {
            TSDGraph tg = (TSDGraph) iterator.next();
            // buildShape depends on cellWidth and cellHeight, so shapes can only be built after
            // the cell size is fixed.
            shapes[i] = buildShape(tg);
        }

        if (fixedLayout) {
            // pack positions from fixed layout
            placeByRects(graphs, rects);
        } else {
            // i equals graphCount here, since the loop above visited every graph.
            new GridPacker().pack(shapes, i);
        }

        // move the graphs to their packed positions
        if (!fixedLayout || graphs.size() > 1) {
            i = 0;

            for (Iterator iterator = graphs.iterator(); iterator.hasNext(); i++) {
                TSDGraph tg = (TSDGraph) iterator.next();
                double x, y;
                x = paddedWidth(tg);
                y = paddedHeight(tg);
                // The centre is half the padded size plus the cell position times the cell size,
                // so the padded box's lower-left corner lands on the shape's grid origin.
                tg.setCenter(x / 2 + (shapes[i].x) * cellWidth, y / 2
                        + (shapes[i].y) * cellHeight);
                tg.updateBounds();
            }
        }
    }

    /**
     * Rasterizes one graph into a Shape of occupied cells, measured from the graph's left and
     * bottom bounds. The extra 0.1 gives a spare cell when the size is an exact multiple: 105 /
     * 10.5 is exactly 10, but ceil(105.1 / 10.5) is 11.
     */
    private Shape buildShape(TSDGraph graph) {
        TSConstRect bounds = graph.getBounds();

        originX = bounds.getLeft();
        originY = bounds.getBottom();
        double totalWidth = paddedWidth(graph) + 0.1;
        double totalHeight = paddedHeight(graph) + 0.1;
        int nx = 0, ny = 0;

        nx = (int) Math.ceil(totalWidth / cellWidth);
        ny = (int) Math.ceil(totalHeight / cellHeight);

        // Construct occupancy matrix
        occupancy = new byte[ny][];
        for (int i = 0; i < ny; i++) {
            occupancy[i] = new byte[nx];
        }
        // Must follow the allocation and the origin assignment above, because markRect,
        // markSegment and markLine index occupancy relative to originX and originY.
        markOccupied(graph);

        // conform grid to all-or-nothing portions
        fillGaps(nx, ny);

        // collect the occupied cells
        Shape t = new Shape();
        // Sized for every grid cell; only the first cellCount entries are filled.
        t.cells = new Cell[nx * ny];
        int m = 0;
        for (int j = 0; j < ny; j++) {
            for (int i = 0; i < nx; i++) {
                if (occupancy[j][i] == 1) {
                    t.cells[m] = new Cell();
                    t.cells[m].x = i;
                    t.cells[m++].y = j;
                }
            }
        }
        t.cellCount = m;

        return t;
    }

    /**
     * Marks nodes, node labels, connectors, connector labels, edge labels and edge path segments.
     * diffWidth and diffHeight are the padding beyond the raw bounds: rectangles are extended by
     * all of it toward the right and top, and segments are shifted by half of it.
     */
    private void markOccupied(TSDGraph graph) {
        TSConstRect bounds = graph.getBounds();
        double diffWidth = paddedWidth(graph) - bounds.getWidth();
        double diffHeight = paddedHeight(graph) - bounds.getHeight();

        for (Iterator niter = ((TSGraph) graph).nodes().iterator(); niter
                .hasNext();) {
            TSDNode node = (TSDNode) niter.next();

            // mark node occupied
            markRect(node.getBounds(), diffWidth, diffHeight);

            // mark labels occupied
            for (Iterator liter = node.labels().iterator(); liter.hasNext();) {
                markRect(((TSLabel) liter.next()).getBounds(), diffWidth,
                        diffHeight);
            }

            // mark connectors occupied
            for (Iterator citer = node.connectors().iterator(); citer.hasNext();) {
                TSConnector conn = (TSConnector) citer.next();
                markRect(conn.getBounds(), diffWidth, diffHeight);

                // mark connector labels occupied
                for (Iterator lciter = conn.labels().iterator(); lciter.hasNext();) {
                    markRect(((TSLabel) lciter.next()).getBounds(),
                            diffWidth, diffHeight);
                }
            }
        }

        // mark edges occupied
        for (Iterator eiter = ((TSGraph) graph).edges().iterator(); eiter.hasNext();) {
            TSDEdge edge = (TSDEdge) eiter.next();

            // mark edge labels occupied
            for (Iterator eliter = edge.labels().iterator(); eliter.hasNext();) {
                markRect(((TSLabel) eliter.next()).getBounds(), diffWidth,
                        diffHeight);
            }

            // mark edge segments occupied
            for (Iterator gediter = edge.pathIterator(); gediter.hasNext();) {
                TSPEdge pathEdge = (TSPEdge) gediter.next();
                markSegment(pathEdge.getSourceX(), pathEdge.getSourceY(),
                        pathEdge.getTargetX(), pathEdge.getTargetY(),
                        diffWidth, diffHeight);
            }
        }
    }

    /**
     * Marks columns from floor(left) up to, but not including, ceil(right + dX), and likewise for
     * rows. Example with the origin at 0, left 0, right 25, dX 10 and cellWidth 10.5: columns 0
     * through 3 are marked, since ceil(35 / 10.5) is 4.
     */
    private void markRect(TSConstRect rect, double dX, double dY) {
        int XCell1, XCell2, YCell1, YCell2;
        XCell1 = (int) ((rect.getLeft() - originX) / cellWidth);
        YCell1 = (int) ((rect.getBottom() - originY) / cellHeight);
        XCell2 = (int) Math.ceil((rect.getRight() - originX + dX) / cellWidth);
        YCell2 = (int) Math.ceil((rect.getTop() - originY + dY) / cellHeight);
        for (int j = YCell1; j < YCell2; j++) {
            for (int i = XCell1; i < XCell2; i++) {
                occupancy[j][i] = 1;
            }
        }

    }

    /**
     * Halves the padding and shifts both endpoints by it, then truncates them to cell indices
     * before drawing the line.
     */
    private void markSegment(double x1, double y1, double x2, double y2,
                             double dX, double dY) {
        int XCell1, XCell2, YCell1, YCell2;
        dX /= 2;
        dY /= 2;
        XCell1 = (int) ((x1 - originX + dX) / cellWidth);
        YCell1 = (int) ((y1 - originY + dY) / cellHeight);
        XCell2 = (int) ((x2 - originX + dX) / cellWidth);
        YCell2 = (int) ((y2 - originY + dY) / cellHeight);

        markLine(XCell1, YCell1, XCell2, YCell2);
    }

    /**
     * Steps one cell at a time along the longer axis and marks both the previous and the current
     * rounded cell on the other axis, so diagonal runs have no gaps. Example (0,0) to (4,1): the
     * slope is 0.25 and the marked cells, as (row, column), are (0,0), (0,1), (0,2), (1,2), (1,3)
     * and (1,4).
     */
    private void markLine(int x1, int y1, int x2, int y2) {
        int width = x2 - x1;
        int height = y2 - y1;

        if ((width == 0) && (height == 0)) {
            occupancy[y1][x1] = 1;
        } else if (Math.abs(width) > Math.abs(height)) {
            int from = x1;
            int to = x2;
            double iter = y1;
            // Signed change on the minor axis per major step; when the endpoints are swapped,
            // iteration starts from the other end and the slope is negated.
            double slope = ((double) (y2 - y1)) / Math.abs(width);

            // make sure from is less than to
            if (from > to) {
                int temp = from;
                from = to;
                to = temp;
                iter = y2;
                slope = -slope;
            }

            // marks the rows of the previous and the current step
            int row = (int) (iter + .5);
            for (int i = from; i < to; i++) {
                occupancy[row][i] = 1;
                row = (int) (iter + .5);
                occupancy[row][i] = 1;
                iter += slope;
            }
            occupancy[row][to] = 1;
            occupancy[(int) (iter + .5)][to] = 1;

        } else {
            int from = y1;

            int to = y2;
            double iter = x1;
            double slope = ((double) width) / Math.abs(height);

            // make sure from is less than to
            if (from > to) {
                int temp = from;
                from = to;
                to = temp;
                iter = x2;
                slope = -slope;
            }

            // marks the columns of the previous and the current step
            int column = (int) (iter + .5);
            for (int i = from; i < to; i++) {
                occupancy[i][column] = 1;
                column = (int) (iter + .5);
                occupancy[i][column] = 1;
                iter += slope;
            }

            occupancy[to][column] = 1;
            occupancy[to][(int) (iter + .5)] = 1;

        }
    }

    /**
     * First fills each row between its first and last occupied cell, then each column the same
     * way, so every column ends up contiguous. Rows or columns with no occupied cell keep both
     * borders at -1, and their fill loop does nothing.
     */
    private void fillGaps(int X, int Y) {
        int i;

        // fill in all gaps in between borders (horizontally)
        for (int j = 0; j < Y; j++) {
            {
                // find borders
                int bord1 = -1;
                int bord2 = -1;
                for (i = 0; i < X; i++) {
                    if (occupancy[j][i] == 1) {
                        if (bord1 == -1) {
                            bord1 = i;
                        }
                        bord2 = i;
                    }
                }
                // fill
                for (i = bord1 + 1; i < bord2; i++) {
                    occupancy[j][i] = 1;
                }
            }
        }
        // fill in the gaps vertically
        for (i = 0; i < X; i++) {
            {
                // find borders
                int bord1 = -1;
                int bord2 = -1;

                for (int j = 0; j < Y; j++) {
                    if (occupancy[j][i] == 1) {
                        if (bord1 == -1) {
                            bord1 = j;
                        }
                        bord2 = j;
                    }
                }
                // fill
                for (int j = bord1 + 1; j < bord2; j++) {
                    occupancy[j][i] = 1;
                }
            }
        }
    }

    /**
     * Places each shape at the rounded grid cell of its rectangle's lower-left corner. Example:
     * centre x 100, padded width 40 and cellWidth 10 give cell (100 - 20) / 10 = 8. The passes
     * that follow resolve overlaps, first horizontally and then vertically.
     */
    private void placeByRects(List graphList, TSRect[] rectsLocal) {
        int i = 0;
        for (Iterator iterator = graphList.iterator(); iterator.hasNext(); i++) {
            TSDGraph tg = (TSDGraph) iterator.next();

            double w, h;
            w = paddedWidth(tg);
            h = paddedHeight(tg);
            shapes[i].x = (int) (Math
                    .round(((rectsLocal[i].getCenterX() - w / 2) / cellWidth)));
            shapes[i].y = (int) (Math
                    .round(((rectsLocal[i].getCenterY() - h / 2) / cellHeight)));
        }

        optimizeAxis(true, false);
        optimizeAxis(false, false);

        if (refine) {
            optimizeAxis(true, true);
            optimizeAxis(false, true);

            optimizeAxis(true, true);
            optimizeAxis(false, true);
        }
    }

    /**
     * Without grow, quad 1 and lin -2*pos give the terms p^2 - 2*pos*p, which equal (p - pos)^2
     * minus a constant, so each shape is kept near its current cell. With grow, p^2 + (extent -
     * 2a)*p pulls each shape's centre p + extent/2 toward the average centre a.
     */
    private void optimizeAxis(boolean horizontal, boolean grow) {
        ConstraintPositionSolver solver = new ConstraintPositionSolver();
        double[] pos = new double[graphCount];
        double[] quad = new double[graphCount];
        double[] lin = new double[graphCount];
        double[] sep = new double[4 * graphCount];
        int[] from = new int[4 * graphCount];
        int[] to = new int[4 * graphCount];

        // build the separation constraints between the shapes
        boolean strict = horizontal && !grow;
        int pairCount = new OverlapGraphBuilder().buildConstraints(graphCount, shapes,
                from, to, sep,
                horizontal, strict);

        for (int i = 0; i < graphCount; i++) {

            if (horizontal) {
                pos[i] = shapes[i].x;
            } else {
                pos[i] = shapes[i].y;
            }
        }

        if (!grow) {
            for (int i = 0; i < graphCount; i++) {
                quad[i] = 1;
                lin[i] = -2 * pos[i];
            }
        } else {
            // Squeeze towards the average shape center.
            double alignPos = 0;

            for (int i = 0; i < graphCount; i++) {
                alignPos += (pos[i] + shapeExtent(shapes[i],
                        horizontal) / 2.0);
            }
            alignPos /= graphCount;

            for (int i = 0; i < graphCount; i++) {
                quad[i] = 1;
                lin[i] = -2 * alignPos + shapeExtent(shapes[i], horizontal);
            }
        }

        // Positions are solved in cell units with tolerance 0.01 and rounded back to whole cells
        // below.
        solver.solve(graphCount, pos, 0, null, null, null, quad, lin, pairCount, from, to, sep, 0.01, 0.01);

        for (int i = 0; i < graphCount; i++) {
            int p = (int) (Math.round(pos[i]));

            if (horizontal) {
                shapes[i].x = p;
            } else {
                shapes[i].y = p;
            }

        }

    }

    /**
     * Returns the largest cell index along the axis plus one, which is the shape's size in cells;
     * a shape with no cells yields 1.
     */
    private int shapeExtent(Shape shape, boolean horizontal) {

        int loc_ext = 0;

        for (int i = 0; i < shape.cellCount; i++) {
            int x;

            if (horizontal) {
                x = shape.cells[i].x;
            } else {
                x = shape.cells[i].y;
            }

            if (x > loc_ext) {
                loc_ext = x;
            }

        }

        return loc_ext + 1;
    }

    /**
     * Example for a graph that is not a lone node: a width of 50 with margin 0.3 and spacing 20
     * gives 50 * 1.6 + 40 = 120.
     */
    private double paddedWidth(TSDGraph tg) {
        TSConstRect bounds = tg.getBounds();
        double w;

        if (((TSGraph) tg).numberOfNodes() == 1 && ((TSGraph) tg).numberOfEdges() == 0) {
            w = bounds.getWidth() * (1 + 2 * singleNodeMargin) + 2
                    * singleNodePadding;
        } else {
            w = bounds.getWidth() * (1 + 2 * margin) + 2 * spacing;
        }

        return w;
    }

    private double paddedHeight(TSDGraph tg) {
        TSConstRect bounds = tg.getBounds();
        double h;

        if (((TSGraph) tg).numberOfNodes() == 1
                && ((TSGraph) tg).numberOfEdges() == 0) {
            h = bounds.getHeight() * (1 + 2 * singleNodeMargin) + 2
                    * singleNodePadding;
        } else {
            h = bounds.getHeight() * (1 + 2 * margin) + 2 * spacing;
        }

        return h;
    }

    /**
     * Moves the node of each one-node, edge-free graph except the first into that first graph,
     * removing the emptied graphs from the list. With fewer than two such graphs nothing changes
     * and movedNodes stays null.
     */
    private void mergeSingleNodeGraphs() {
        List singleNodeGraphs = new Vector();

        for (Iterator it = graphs.iterator(); it.hasNext();) {
            TSGraph tg = (TSDGraph) it.next();

            if (tg.numberOfNodes() == 1 && tg.numberOfEdges() == 0) {
                singleNodeGraphs.add(tg);
            }
        }

        if (singleNodeGraphs.size() <= 1) {
            return;
        }

        // the first single node graph receives the other single nodes
        TSDGraph mgraph = (TSDGraph) singleNodeGraphs.get(0);

        // Removes the receiving graph only from the local list of single-node graphs; it stays in
        // graphs.
        singleNodeGraphs.remove(mgraph);
        movedNodes = new Vector();

        for (Iterator sit = singleNodeGraphs.iterator(); sit.hasNext();) {
            TSDGraph tg = (TSDGraph) sit.next();
            graphs.remove(tg);
            TSDNode lnode =
                    (TSDNode) ((TSGraph) tg).nodes().get(0);
            tg.remove(lnode);
            mgraph.insert(lnode);
            nodeOwners.put(lnode, tg);
            movedNodes.add(lnode);
        }

        // Arrange graph
        arrangeSingleNodes(mgraph);
    }

    /**
     * Hands the local bounds of all nodes in the merged graph, together with scale and the
     * single-node settings, to RectPacker. It then refreshes the graph's bounds so that
     * placeGraphs measures the arranged result.
     */
    private void arrangeSingleNodes(TSDGraph graph) {
        List rects = new Vector(((TSGraph) graph).nodes().size());

        for (Iterator nit = ((TSGraph) graph).nodes().iterator(); nit.hasNext();) {
            TSDNode lnode = (TSDNode) nit.next();
            rects.add(lnode.getLocalBounds());
        }

        ScaleParams scaleParams = new ScaleParams();
        scaleParams.setScale(scale);
        scaleParams.setMargin(singleNodePadding);
        scaleParams.setOffset(singleNodeMargin);
        scaleParams.setRectangles(rects);

        LayoutAlgorithm packer = new RectPacker();

        packer.setInput(scaleParams);
        packer.run();

        graph.updateBounds();

    }

}

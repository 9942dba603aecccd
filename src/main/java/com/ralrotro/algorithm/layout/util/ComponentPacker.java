/*
 * Packs a list of drawing graphs into one area. Each graph is rasterized into a grid of occupied
 * cells, and the resulting shapes are then placed on that grid. Placement comes either from a
 * spiral placer or, when centers must be kept, from target rectangles refined by constrained
 * solves along each axis. In the second case the cell positions are finally converted back into
 * graph centers. Before packing, lone edgeless nodes may be merged into one graph and packed as
 * rectangles. They are moved back into their own graphs once the graphs have been positioned.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.AbstractDrawingGraphAlgorithm;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ComponentPacker extends AbstractDrawingGraphAlgorithm {

    private PackingSettings settings;
    /**
     * This is the same list object the settings return, so removals made by collapseSingletons
     * also shrink the caller's list.
     */
    private List graphs;
    private boolean preserveCenters;
    /**
     * Target rectangles indexed in step with graphs. They are read only when centers are
     * preserved, and there must be at least as many as there are graphs.
     */
    private TSRect[] rects;
    private double scale;
    private double margin;
    private double spacingRatio;
    private double maxSpacing;
    private double tolerance;
    private boolean allowFlip;
    private double cellWidth;
    private double cellHeight;
    /**
     * Scratch grid indexed [row][column], with row 0 at the bottom edge of the current graph's
     * bounds. rasterize rebuilds it for each graph, so it holds only the graph being rasterized.
     */
    private byte[][] occupancy;
    /**
     * Bottom-left corner of the graph currently being rasterized. Every cell index in the mark
     * methods is measured from here.
     */
    private double originX;
    private double originY;
    /**
     * One shape per graph, in the same order as graphs. The x and y grid coordinates are filled in
     * by the spiral placer or by initFromRects, and are then read to set the centers.
     */
    private Shape[] placements;
    private int graphCount;
    /**
     * Maps each relocated node to the graph it was taken from, so that run can put it back.
     */
    private Map nodeGraphMap = new HashMap();
    /**
     * Stays null unless at least two collapsible singletons were merged.
     */
    private List relocatedNodes = null;

    /**
     * Settings must be read first, because paddedWidth and paddedHeight consult them. Collapsing
     * happens before positioning so that the merged graph is packed as a single shape, and
     * restoring happens only after positioning.
     */
    protected void run() throws CloneNotSupportedException {
        settings = (PackingSettings) getInput();
        preserveCenters = settings.getPreserveCenters();
        allowFlip = settings.getAllowFlip();
        tolerance = settings.getTolerance();
        margin = settings.getMargin();
        spacingRatio = settings.getSpacingRatio();
        maxSpacing = settings.getMaxSpacing();
        rects = settings.getRects();
        scale = settings.getScale();
        // Zero is treated as 1, and other values are clamped to the range 0.02 to 50. For example,
        // -3 becomes 0.02 and 80 becomes 50.
        if (scale == 0.0)
            scale = 1.0;
        if (scale < 0.02)
            scale = 0.02;
        if (scale > 50.0)
            scale = 50.0;
        graphs = settings.getGraphs();
        // Singletons are merged only when the layout is adjustable and centers are not being kept,
        // because merging removes graphs that preserved centers would need.
        if (settings.isAdjustable() && preserveCenters == false) {
            collapseSingletons();
        }
        positionGraphs();
        // Move the collapsed single nodes back into their original graphs
        TSDGraph collapsedGraph = null;
        // Each relocated node is removed from the merged graph and inserted back into its recorded
        // graph. Those emptied graphs were dropped from graphs and are not added back to the list
        // here.
        if (relocatedNodes != null) {
            Iterator jIter = relocatedNodes.iterator();
            while (jIter.hasNext()) {
                TSNode fn = (TSDNode)jIter.next();
                TSDGraph gg = (TSDGraph)nodeGraphMap.get(fn);
                if (gg != null) {
                    collapsedGraph = (TSDGraph)(fn.getOwnerGraph());
                    collapsedGraph.remove(fn);
                    gg.insert(fn);
                    gg.updateBounds();
                }
            }
        }
        // The merged graph's bounds are refreshed once, after all of its borrowed nodes have left.
        if (collapsedGraph != null) {
            collapsedGraph.updateBounds();
        }
    }
    
    /**
     * Sums padded areas and half-perimeters to choose a cell size, rasterizes each graph into a
     * shape, and places the shapes. It then turns each shape's grid position into a graph center.
     */
    private void positionGraphs()
            throws CloneNotSupportedException {
        graphCount = graphs.size();
        double areasum = 0.0;
        double sumWH = 0.0;
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph g = (TSDGraph)iter.next();
            double w = paddedWidth(g);
            double h = paddedHeight(g);
            areasum += w * h;
            sumWH += w + h;
        }
        // Cell size chosen so that the total area is covered by about 100 cells per graph
        double a = (double)graphCount;
        double b = sumWH / 2.0;
        double c = areasum * a;
        c *= 100.0;
        // This is the positive root of 100·n·s² − (sumWH/2)·s − areasum = 0. For one graph padded
        // to 100 by 100, b = 100 and c = 1,000,000, so s = (100 + √4,010,000) / 200 ≈ 10.51.
        cellWidth = (b + Math.sqrt(b * b + 4 * c)) / (2 * a * 100.0);
        // The ratio makes height/width equal to scale while keeping their average equal to the
        // unscaled size. With scale 3 the ratio is 0.5, so a base of 10 becomes width 5 and height
        // 15.
        double ratio = 2.0 / (1.0 + scale);
        cellHeight = cellWidth * scale * ratio;
        cellWidth *= ratio;
        placements = new Shape[graphCount];
        int i = 0;
        iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph g = (TSDGraph)iter.next();
            placements[i++] = rasterize(g);
        }
        // Preserved centers start from the target rectangles and are then refined by solves.
        // Otherwise the spiral placer positions every shape.
        if (preserveCenters) {
            initFromRects(graphs, rects);
        } else {
            SpiralNodePlacer spiralNodePlacer = new SpiralNodePlacer();
            spiralNodePlacer.layout(placements, graphCount);
        }
        // A lone graph with preserved centers is reset to its own current center instead of being
        // moved to grid coordinates.
        if (preserveCenters == true && graphs.size() <= 1) {
            TSDGraph g = (TSDGraph)graphs.get(0);
            g.setCenter(g.getCenter());
            g.updateBounds();
        } else {
            i = 0;
            iter = graphs.iterator();
            while (iter.hasNext()) {
                TSDGraph g = (TSDGraph)iter.next();
                double w = paddedWidth(g);
                double h = paddedHeight(g);
                // The cell position marks the padded box's lower-left corner, so half the padded
                // size is added. For example, w = 120, x = 3 and cellWidth = 10 give a center x of
                // 60 + 30 = 90.
                double x = w / 2.0 + placements[i].x * cellWidth;
                double y = h / 2.0 + placements[i].y * cellHeight;
                g.setCenter(x, y);
                g.updateBounds();
                i++;
            }
        }
    }

    /**
     * Sizes the grid from the padded extent, marks every cell the drawing touches, and fills the
     * gaps. Occupied cells are then collected row by row into a shape whose cellCount is the
     * number of cells used.
     */
    private Shape rasterize(TSDGraph graph) {        
        TSConstRect box = graph.getBounds();
        originX = box.getLeft();
        originY = box.getBottom();
        // The extra 0.1 makes a size that is an exact multiple of the cell size round up to one
        // more cell. For example, ceil(100.1/10) = 11 instead of 10.
        double width = paddedWidth(graph) + 0.1;
        double height = paddedHeight(graph) + 0.1;
        int columns = (int)Math.ceil(width / cellWidth);
        int rows = (int)Math.ceil(height / cellHeight);
        occupancy = new byte[rows][];
        for(int r = 0; r < rows; ++r)
            occupancy[r] = new byte[columns];
        markOccupied(graph);
        fillGaps(columns, rows);
        Shape placement = new Shape();
        // The array is sized for a fully occupied grid. Only the first cellCount entries are
        // filled.
        placement.cells = new Cell[columns * rows];
        int c = 0;
        for(int h = 0; h < rows; ++h)
            for(int v = 0; v < columns; ++v)
                if(occupancy[h][v] == (byte)1) {
                    placement.cells[c] = new Cell();
                    
                    placement.cells[c].column = v;
                    placement.cells[c++].row = h;
                }
        placement.cellCount = c;
        return placement;
    }

    /**
     * Marks node bounds, node labels, connectors and their labels, and edge labels as rectangles,
     * and marks each edge path piece as a segment. The padding beyond the real bounds is passed
     * along so that the footprints grow to the padded size.
     */
    private void markOccupied(TSDGraph g) {
        TSConstRect box = g.getBounds();
        double delta_w = paddedWidth(g) - box.getWidth();
        double delta_h = paddedHeight(g) - box.getHeight();
        List nodes = g.nodes();
        Iterator iter = nodes.iterator();
        while (iter.hasNext()) {
            TSDNode tsdVertex = (TSDNode)iter.next();
            markRect(tsdVertex.getBounds(), delta_w, delta_h);
            Iterator iter2 = tsdVertex.labels().iterator();
            while (iter2.hasNext()) {
                TSNodeLabel label = (TSNodeLabel)iter2.next();
                markRect(label.getBounds(), delta_w, delta_h);
            }
            List connectors = tsdVertex.connectors();
            iter2 = connectors.iterator();
            while (iter2.hasNext()) {
                TSConnector con = (TSConnector)iter2.next();
                markRect(con.getBounds(), delta_w, delta_h);
                Iterator iter4 = con.labels().iterator();
                while (iter4.hasNext()) {
                    TSConnectorLabel label = (TSConnectorLabel)iter4.next();
                    markRect(label.getBounds(), delta_w, delta_h);
                }
            }
        }
        List edges = g.edges();
        Iterator iter3 = edges.iterator();
        while (iter3.hasNext()) {
            TSDEdge tsdEdge = (TSDEdge)iter3.next();
            List labels = tsdEdge.labels();
            Iterator iter4 = labels.iterator();
            while (iter4.hasNext()) {
                TSEdgeLabel el = (TSEdgeLabel)iter4.next();
                markRect(el.getBounds(), delta_w, delta_h);
            }
            Iterator iter2 = tsdEdge.pathIterator();
            while (iter2.hasNext()) {
                TSPEdge eg = (TSPEdge)iter2.next();
                markSegment(eg.getSourceX(), eg.getSourceY(), eg.getTargetX(), eg.getTargetY(), delta_w, delta_h);
            }
        }
    }

    /**
     * Left and bottom are truncated, while right and top are rounded up after adding the full
     * padding, so each footprint is widened toward the right and top. For example, left at the
     * origin, right = origin + 30, delta_w = 10 and cellWidth = 10 give columns 0 to 3.
     */
    private void markRect(TSConstRect box, double delta_w, double delta_h) {
        int l = (int)((box.getLeft() - originX) / cellWidth);
        int b = (int)((box.getBottom() - originY) / cellHeight);
        int r = (int)Math.ceil((box.getRight() - originX + delta_w) / cellWidth);
        int t = (int)Math.ceil((box.getTop() - originY + delta_h) / cellHeight);
        for(int h = b; h < t; ++h)
            for(int v = l; v < r; ++v)
                occupancy[h][v] = (byte)1;
    }
    
    /**
     * Marks the cells crossed by a straight segment, with the endpoints shifted by half the
     * padding.
     */
    private void markSegment(double x1, double y1, double x2, double y2, double delta_w, double delta_h) {
        double delta_w_half = delta_w / 2.0;
        double delta_h_half = delta_h / 2.0;
        // Swapping the endpoints makes the walk run left to right, and the row direction is then
        // taken from the y values.
        if(x1 > x2) {
            double tx = x1;
            x1 = x2; 
            x2 = tx;
            double ty = y1;
            y1 = y2; 
            y2 = ty;
        }
        int xs = (int)Math.floor((x1 - originX + delta_w_half) / cellWidth);
        int ys = (int)Math.floor((y1 - originY + delta_h_half) / cellHeight);
        int xe = (int)Math.floor((x2 - originX + delta_w_half) / cellWidth);
        int ye = (int)Math.floor((y2 - originY + delta_h_half) / cellHeight);
        // A segment that stays inside one cell marks only that cell.
        if(xe - xs == 0 && ye - ys == 0) {
            markCell(ys, xs);
            return;
        }
        // t is the row step: +1 when the end is higher and -1 when it is lower. A horizontal
        // segment keeps +1, so its inner loops stop after one cell.
        int t = 1;
        if(ye > ys) {
            t = 1;
        } else if(ye < ys) {
            t = -1;
        }
        // The end cell is marked here because the final loop stops just before row ye.
        markCell(ye, xe);
        // Walk the segment column by column, marking the rows it crosses in each column
        int hi, h = ys;
        for(int xi = xs; xi < xe; ++xi) {
            // This is the row where the line crosses the right border of column xi. Rows from the
            // previous crossing up to this one are then marked in that column. The loop is never
            // entered for a vertical segment, so the slope is only computed when x2 > x1.
            hi = (int)Math.floor(((y2 - y1) / (x2 - x1) * ((xi + 1) * cellWidth + originX - delta_w_half - x1) + y1 - originY + delta_h_half) / cellHeight);
            for(int ii = h; ii != hi + t; ii += t) {
                markCell(ii, xi);
            }
            h = hi;
        }
        // In the last column, rows from the previous crossing up to, but not including, ye are
        // marked.
        for(int ii = h; ii != ye; ii += t) {
            markCell(ii, xe);
        }
    }

    /**
     * Row and column indices are clamped only at the upper end, to the last row and last column of
     * the grid.
     */
    private void markCell(int r, int c) {
        int r2 = c;
        if(r2 > occupancy[0].length - 1)
            r2 = occupancy[0].length - 1;
        int s = r;
        if(s > occupancy.length - 1)
            s = occupancy.length - 1;
        occupancy[s][r2] = (byte)1;
    }

    /**
     * Each row is first filled between its leftmost and rightmost occupied cells. A row with no
     * occupied cells keeps left = right = -1, so nothing is filled.
     */
    private void fillGaps(int columns, int rows) {
        for(int h = 0; h < rows; ++h) {
            int left = -1;
            int right = -1;
            for(int v = 0; v < columns; ++v)
                if(occupancy[h][v] == (byte)1) {
                    if(left == -1) {
                        left = v;
                    }
                    right = v;
                }
            int L;
            for(L = left + 1; L < right; ++L)
                occupancy[h][L] = (byte)1;
        }
        // The column pass runs on the row-filled grid and fills between each column's lowest and
        // highest occupied cells.
        for(int v = 0; v < columns; ++v) {
            int up = -1;
            int down = -1;
            for(int h = 0; h < rows; ++h)
                if(occupancy[h][v] == (byte)1) {
                    if(up == -1) {
                        up = h;
                    }
                    down = h;
                }
            int U;
            for(U = up + 1; U < down; U++)
                occupancy[U][v] = (byte)1;
        }
    }
    
    /**
     * Converts each target center into the grid cell of its lower-left corner, then adjusts x and
     * then y with solves. Flipping adds two more rounds of both axes.
     */
    private void initFromRects(List graphs, TSRect[] rects)
            throws CloneNotSupportedException {
        int i = 0;
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph g = (TSDGraph)iter.next();
            double w = paddedWidth(g);
            double h = paddedHeight(g);
            // This inverts the center formula in positionGraphs. For example, centerX = 200, w =
            // 120 and cellWidth = 10 give x = 14, and that maps back to a center of 60 + 140 =
            // 200.
            placements[i].x = (int)Math.round((rects[i].getCenterX() - w / 2.0) / cellWidth);
            placements[i].y = (int)Math.round((rects[i].getCenterY() - h / 2.0) / cellHeight);
            i++;
        }
        optimizeCoordinates(true, false);
        optimizeCoordinates(false, false);
        if (allowFlip) {
            optimizeCoordinates(true, true);
            optimizeCoordinates(false, true);
            optimizeCoordinates(true, true);
            optimizeCoordinates(false, true);
        }
    }
    
    /**
     * Solves one axis for all shapes at once. It collects constraints from OverlapGraphBuilder and
     * linear terms for each shape, then rounds the solver's values back into the placements.
     */
    private void optimizeCoordinates(boolean horizontal, boolean flip)
            throws CloneNotSupportedException {
        ConstraintPositionSolver isotonic = new ConstraintPositionSolver();
        double[] x = new double[graphCount];
        double[] w = new double[graphCount];
        double[] b = new double[graphCount];
        // Constraint storage is sized for four entries per graph. n is the number of entries the
        // builder actually filled in.
        double[] weights = new double[4 * graphCount];
        int[] a_rows = new int[4 * graphCount];
        int[] a_cols = new int[4 * graphCount];
        // Realignment is requested only on the horizontal pass without flip.
        boolean realign = horizontal && !flip ? true : false;
        OverlapGraphBuilder cc = new OverlapGraphBuilder();
        int n = cc.buildConstraints(graphCount, placements, a_rows, a_cols, weights, horizontal, realign);
        for (int i = 0; i < graphCount; i++) {
            if (horizontal) {
                x[i] = placements[i].x;
            } else {
                x[i] = placements[i].y;
            }
        }
        // Without flip, each linear term is -2 times the shape's current coordinate on this axis.
        if (flip == false) {
            for (int i = 0; i < graphCount; i++) {
                w[i] = 1.0;
                b[i] = -2.0 * x[i];
            }
        } else {
            // The mean is the average midpoint of the shapes, and -2·mean + extent equals -2 times
            // the coordinate that puts a shape's midpoint at that mean. For example, x = 0 and 10
            // with extents 4 and 6 give a mean of 7.5, and the first term is -11, which is -2 ×
            // 5.5.
            double mean = 0.0;
            for (int i = 0; i < graphCount; i++) {
                mean += x[i] + maxExtent(placements[i], horizontal) / 2.0;
            }
            mean /= graphCount;
            for (int i = 0; i < graphCount; i++) {
                w[i] = 1.0;
                b[i] = -2.0 * mean + maxExtent(placements[i], horizontal);
            }
        }
        // The solver's output is read back from x afterwards.
        isotonic.solve(graphCount, x, 0, null, null, null, w, b, n, a_rows, a_cols, weights, 0.01, 0.01);
        for (int i = 0; i < graphCount; i++) {
            int value = (int)Math.round(x[i]);
            if (horizontal)            
                placements[i].x = value;
            else
                placements[i].y = value;
        }
    }

    /**
     * Returns the highest column or row index plus one, which is the shape's span in cells from
     * index 0. A shape with no cells returns 1.
     */
    private int maxExtent(Shape placement, boolean horizontal) {
        int maxval = 0;
        for (int i = 0; i < placement.cellCount; i++) {
            int value = horizontal
                ? placement.cells[i].column
                : placement.cells[i].row;
            if (value > maxval) {
                maxval = value;
            }
        }
        return maxval + 1;
    }
    
    /**
     * An edgeless single-node graph whose node is not listed in the settings is padded by
     * tolerance and margin, but only when adjustable. All others are padded by spacingRatio and
     * maxSpacing. With the defaults, a width of 100 becomes 120 + 40 = 160 for a singleton and 160
     * + 40 = 200 otherwise.
     */
    private double paddedWidth(TSDGraph g) {
        double w = 0.0;
        TSConstRect box = g.getBounds();
        if ((g.numberOfNodes() == 1 && g.numberOfEdges() == 0) && settings.isAdjustable() && settings.getNodes().contains(g.nodes().get(0)) == false)
            w = box.getWidth() * (1.0 + 2.0 * tolerance) + margin * 2;
        else
            w = box.getWidth() * (1.0 + 2.0 * spacingRatio) + maxSpacing * 2;
        return w;
    }

    /**
     * Applies the same singleton test and padding rule as paddedWidth, along the vertical axis.
     */
    private double paddedHeight(TSDGraph g) {
        double h = 0.0;
        TSConstRect box = g.getBounds();
        if ((g.numberOfNodes() == 1 && g.numberOfEdges() == 0) && settings.isAdjustable() && settings.getNodes().contains(g.nodes().get(0)) == false)
            h = box.getHeight() * (1.0 + 2.0 * tolerance) + margin * 2;
        else
            h = box.getHeight() * (1.0 + 2.0 * spacingRatio) + maxSpacing * 2;
        return h;
    }


    /**
     * Collects the edgeless one-node graphs whose node is not in the settings' node set. It keeps
     * the first one and moves the other nodes into it. Their emptied graphs are then removed from
     * graphs.
     */
    private void collapseSingletons()
            throws CloneNotSupportedException {
        List singletons = new Vector();
        Set nodesInSelectedLinks = settings.getNodes();
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSGraph graph = (TSDGraph)iter.next();
                if (graph.numberOfNodes() == 1 && graph.numberOfEdges() == 0 && nodesInSelectedLinks.contains((TSDNode)graph.nodes().get(0)) == false) {
                    singletons.add(graph);
                }
        }
        // Nothing is merged when there are fewer than two such graphs, and relocatedNodes then
        // stays null.
        if (singletons.size() > 1) {
            TSDGraph g = (TSDGraph)singletons.get(0);
            singletons.remove(g);
            relocatedNodes = new Vector();
            Iterator iter2 = singletons.iterator();
            while (iter2.hasNext()) {
                TSDGraph other = (TSDGraph)iter2.next();
                graphs.remove(other);
                TSDNode node = (TSDNode)other.nodes().get(0);
                other.remove(node);
                g.insert(node);
                // The original graph is recorded so that run can return the node after
                // positioning.
                nodeGraphMap.put(node, other);
                relocatedNodes.add(node);
            }
            // The merged graph is repacked as rectangles now, so its footprint is compact before
            // rasterizing.
            relayoutCluster(g);
        }
    }

    /**
     * Packs the nodes' rectangles with RectPacker and then moves each node to its packed
     * rectangle.
     */
    private void relayoutCluster(TSDGraph graph)
            throws CloneNotSupportedException {
        List bounds = new Vector(graph.nodes().size());
        Map oldBounds = new HashMap(graph.nodes().size());
        List nodes = graph.nodes();
        Iterator iter = nodes.iterator();
        while (iter.hasNext()) {
            TSDNode node = (TSDNode)iter.next();
            // The map and the list hold the same rect objects, so reading the map after the packer
            // runs sees whatever the packer left in them.
            TSConstRect rect = node.getLocalBounds(2);
            oldBounds.put(node, rect);
            bounds.add(rect);
        }
        ScaleParams fin = new ScaleParams();
        int total = 0;
        iter = graphs.iterator();
        while (iter.hasNext()) {
            total += ((TSDGraph)iter.next()).nodes().size();
        }
        // The configured scale is used only when this graph holds over half of all nodes and more
        // than 1.3 times the average per graphs.size()+1. For example, with 8 of 12 nodes in two
        // graphs, 8/12 > 0.5 and 8 > 1.3 × 4 = 5.2.
        if ((((double)graph.nodes().size() / ((double)total)) > 0.5 && graph.nodes().size() > 1.3 * (((double)total) / ((double)(graphs.size() + 1)))) || graphs.size() == 0) {
            fin.setScale(scale);
        } else {
            fin.setScale(1.0);
        }
        fin.setMargin(margin);
        fin.setOffset(tolerance);
        fin.setRectangles(bounds);
        LayoutAlgorithm alg = new RectPacker();
        alg.setInput(fin);
        alg.run();
        iter = nodes.iterator();
        while (iter.hasNext()) {
            TSDNode node = (TSDNode)iter.next();
            // The node keeps its offset from the center of its bounds(2) rectangle. For example, a
            // center of (50,50) and a bounds center of (48,52) give (2,-2), so a packed center of
            // (100,200) places the node at (102,198).
            TSConstRect oldRect = (TSConstRect)oldBounds.get(node);
            TSConstPoint center = node.getCenter();
            TSConstPoint topLeft = node.getBounds(2).getCenter();
            TSConstPoint displacement = new TSConstPoint(center.getX() - topLeft.getX(), center.getY() - topLeft.getY());
            // The horizontal and vertical displacements are both added to the packed center.
            node.setCenter(oldRect.getCenter().getX() + displacement.getX(), oldRect.getCenter().getY() + displacement.getY());
        }
        // The graph's bounds are refreshed after all of its nodes have moved.
        graph.updateBounds();
    }

}

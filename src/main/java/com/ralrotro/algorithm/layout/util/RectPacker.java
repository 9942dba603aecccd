/*
 * Spreads rectangles apart without overlap. It works on enlarged copies, one per input rectangle,
 * each grown on every side by the margin plus offset times its size. The copies are rasterized and
 * packed on a grid with cells shaped by the scale ratio, then compacted twice with DensityLayout.
 * Only each copy's center is written back to its original, which keeps its size.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.drawing.geometry.TSRect;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class RectPacker extends LayoutAlgorithm {
    private double ratio = 1.0;

    @Override
    protected void execute() {
        TSRect r;
        ScaleParams params = (ScaleParams) this.getInput();
        double gap = params.getMargin();
        double grow = params.getOffset();
        this.ratio = params.getScale();
        List rects = params.getRectangles();
        List scaledRects = new Vector(rects.size());
        for (TSRect rect : (List<TSRect>) rects) {
            // Width 10 with margin 2 and offset 0.1 gives dx = 3, so the copy is 16 wide.
            double dx = gap + grow * rect.getWidth();
            double dy = gap + grow * rect.getHeight();
            r = new TSRect();
            r.setBounds(rect.getLeft() - dx, rect.getBottom() - dy, rect.getRight() + dx, rect.getTop() + dy);
            scaledRects.add(r);
        }
        this.packRects(scaledRects);
        RectangleCompactionInput params2 = new RectangleCompactionInput();
        params2.setMargin(0.0);
        params2.setRectangles(scaledRects);
        LayoutAlgorithm algorithm = new DensityLayout();
        algorithm.setInput(params2);
        algorithm.run();
        algorithm.run();
        Iterator it2 = scaledRects.iterator();
        for (TSRect rect : (List<TSRect>) rects) {
            r = (TSRect)it2.next();
            rect.setCenterX(r.getCenterX());
            rect.setCenterY(r.getCenterY());
        }
    }

    // Rasterizes each rectangle into grid cells and packs the cell shapes.
    private void packRects(List rects) {
        double area = 0.0;
        double grow = 0.01;
        int count = rects.size();
        Iterator it = rects.iterator();
        while (it.hasNext()) {
            TSRect rect = (TSRect)it.next();
            area += (rect.getWidth() + grow) * (rect.getHeight() + grow);
        }
        // Chooses cells so that the average rectangle spans about 16 cells; total area 1600 with
        // one rectangle gives sqrt(100) = 10.
        double cellSize = Math.sqrt(area / (double)(4 * count * 4));
        // Splits the cell between width and height by ratio; ratio 3 gives scaling 0.5, width 0.5
        // and height 1.5 times cellSize.
        double scaling = 2.0 / (1.0 + this.ratio);
        double cellHeight = cellSize * this.ratio * scaling;
        double cellWidth = cellSize * scaling;
        Shape[] shapes = new Shape[count];
        int j = 0;
        it = rects.iterator();
        while (it.hasNext()) {
            Cell[] cells;
            int n;
            TSRect rect = (TSRect)it.next();
            // Width 25 with cellWidth 10 gives ceil(2.501) = 3 columns.
            int width = (int)Math.ceil((rect.getWidth() + grow) / cellWidth);
            int height = (int)Math.ceil((rect.getHeight() + grow) / cellHeight);
            shapes[j] = new Shape();
            cells = shapes[j].cells = new Cell[width * height];
            int cellCount = 0;
            int i = 0;
            while (i < height) {
                int k = 0;
                while (k < width) {
                    shapes[j].cells[cellCount] = new Cell();
                    cells[n = cellCount++].column = k++;
                    cells[n].row = i;
                }
                ++i;
            }
            shapes[j].cellCount = cellCount;
            ++j;
        }
        GridPacker packer = new GridPacker();
        packer.pack(shapes, count);
        int index = 0;
        for (TSRect rect : (List<TSRect>) rects) {
            // The packed cell offset, in units, is taken as the rectangle's left and bottom edge,
            // so half the size is added to get its center.
            double x = (double)shapes[index].x * cellWidth;
            double y = (double)shapes[index].y * cellHeight;
            rect.setCenterX(x + rect.getWidth() / 2.0);
            rect.setCenterY(y + rect.getHeight() / 2.0);
            ++index;
        }
    }
}

package com.ralrotro.algorithm.layout.util;

import com.ralrotro.drawing.geometry.TSRect;

import java.util.Iterator;

/**
 * This is an internal class which places rectangles into a physical grid.
 */
public class RectangleGridLayout
    extends RectangleGridBase
{
    /**
     * Initialize the data structures, locate all initial rectangles
     * into the grid, and then save the result.
     */
    protected void process()
        throws CloneNotSupportedException
    {
        RectangleGridInput data =
            (RectangleGridInput)getInput();

        // Initialize the class variables.
        //
        xScale = 1.0;
        yScale = 1.0;
        bounds = data.getBounds();
        rects = data.getRects();
        rectCount = rects.size();

        placeRects();
        
        saveResult();
    }
    
    /**
     * Place each of the initial rectangles into a new grid and
     * return it.
     */
    protected RectangleGrid createGrid()
    {
        // Every rectangle is added with the same two values, 0.0 and 1.0.
        RectangleGrid grid =
            new RectangleGrid(rectCount);

        grid.setTolerance(0.01);
        for (Iterator ri = rects.iterator(); ri.hasNext();)
        {
            grid.addRect((TSRect)ri.next(), 0.0, 1.0);
        }

        return grid;
    }
    
    /**
     * This currently builds the same grid as createGrid.
     */
    protected RectangleGrid createDenseGrid()
    {
        RectangleGrid grid =
            new RectangleGrid(rectCount);

        grid.setTolerance(0.01);
        for (Iterator ri = rects.iterator(); ri.hasNext();)
        {
            grid.addRect((TSRect)ri.next(), 0.0, 1.0);
        }

        return grid;
    }
}

package com.ralrotro.algorithm.layout.util;

import com.ralrotro.util.OperationMonitor;

import java.util.Random;

/**
 * Lays out the given nodes on a grid by searching in a spiral around
 * the grid center.
 */
public class SpiralNodePlacer
{
    //##################################################################
    // Data
    //##################################################################

    /**
     * Array of Shape pointers. represent nodes.
     */
    Shape[] nodes;

    /**
     * Array of bounding boxes of the nodes.
     */
    BoundingBox[] boxes;

    /**
     * Two-dimensional array of what is currently placed in
     * each grid cell.
     */
    byte[][] occupancy;

    /**
     * The center point of the grid.
     */
    int centerX;
    int centerY;

    /**
     * Current height and width in grid units.
     */
    int gridWidth;
    int gridHeight;

    /**
     * Position of the current node in the placement order.
     */
    int orderIndex;

    /**
     * Placement order of the nodes.
     */
    int[] order;

    /**
     * Used to shuffle the cells of each node.
     */
    Random random;


    //##################################################################
    // Public Methods
    //##################################################################

    /**
     * This routine lays out the nodes using a spiral algorithm.  All the
     * nodes are input as an array of Shape structures and this
     * is re-arranged to map to the grid positions.
     *
     */
    public void layout(
        Shape[] nodeArray,
        int nodeCount
    )
    {
        int i;

        //
        // Start with a 100 x 100 cell grid.
        // Initialize all the array variables.
        //
        nodes = nodeArray;
        // The grid is allocated before any placement, so a placement count of zero only sets the
        // center to 50, 50.
        boxes = new BoundingBox[nodeCount];
        resizeGrid(100, 100, 0);

        // A fixed seed makes the cell shuffle, and so the layout, repeat exactly for the same
        // input.
        random = new Random(1);

        //
        // Find the bounding box for all the node shapes and
        // pre-randomize the order of the boundary points.
        //
        for (i = 0; i < nodeCount; i++)
        {
            computeBounds(i);
        }

        //
        // Sort the nodes by size, in reverse order (to ensure the larger
        // nodes get placed first).
        //
        double[] sizes = new double[nodeCount];
        order = new int[nodeCount];
        for (i = 0; i < nodeCount; i++)
        {
            // Sizes are negated so that an ascending index sort yields the largest width plus
            // height first; a 4 by 2 box gets -6.
            sizes[i] = -(boxes[i].maxX - boxes[i].minX) -
                (boxes[i].maxY - boxes[i].minY);
        }

        IndexSorter sorter = new IndexSorter();
        sorter.computeOrder(nodeCount, sizes, order);

        //
        // Starting with the LARGEST first (so we can see the worst case
        // as early as possible!) place each of the nodes.
        //
        for (orderIndex = 0; orderIndex < nodeCount; orderIndex++)
        {
            // orderIndex is a field because placeNode passes it to resizeGrid as the count of
            // nodes already placed.
            placeNode(order[orderIndex]);
        }

        //
        // Rebase the placement information by the center position.
        //
        for (i = 0; i < nodeCount; i++)
        {
            // Results become offsets from the grid center, so later grid growth does not affect
            // the final coordinates.
            nodes[i].x -= centerX;
            nodes[i].y -= centerY;
        }
    }


    //##################################################################
    // Private Methods
    //##################################################################

    void resizeGrid(
        int newGridWidth,
        int newGridHeight,
        int placementCount
    )
    {
        int i, j, deltaX, deltaY;

        //
        // Get a new (and empty) grid of the correct size.
        //
        occupancy = new byte[newGridHeight][];
        for (j = 0; j < newGridHeight; j++)
        {
            occupancy[j] = new byte[newGridWidth];
        }

        //
        // Determine the center point movement
        //
        deltaX = (newGridWidth / 2) - centerX;
        deltaY = (newGridHeight / 2) - centerY;
        centerX = (newGridWidth / 2);
        centerY = (newGridHeight / 2);

        gridWidth = newGridWidth;
        gridHeight = newGridHeight;

        //
        // Copy in the cell positions (and adjust for shift)
        //
        for (i = 0; i < placementCount; i++)
        {
            Shape curNode;
            int cellX, cellY;

            curNode = nodes[order[i]];
            curNode.x += deltaX;
            curNode.y += deltaY;

            //
            // Place the node into the occupancy grid.
            //
            for (j = 0; j < curNode.cellCount; j++)
            {
                cellX = curNode.cells[j].column + curNode.x;
                cellY = curNode.cells[j].row + curNode.y;
                // Cells are written without a bounds check; this stays in range because the grid
                // only grows and the content shifts by half the growth.
                occupancy[cellY][cellX] = 1;
            }
        }
    }

    boolean tryPlace(
        int placeX,
        int placeY,
        Shape node
    )
    {
        boolean canPlace = true;

        //Try each of the grid cells for this one.
        for (int i = 0; i < node.cellCount && canPlace; i++)
        {
            int offsetX = node.cells[i].column + placeX;
            int offsetY = node.cells[i].row + placeY;

            if (offsetX < 0 || offsetY < 0 ||
                offsetX >= gridWidth || offsetY >= gridHeight)
            {
                //Outside the area, so failed.
                canPlace = false;
            }
            else if (occupancy[offsetY][offsetX] != 0)
            {
                //Collision with something else, so failed.
                canPlace = false;
            }
        }
        // Node coordinates are written only on success, so a failed try leaves the previous
        // position in place.
        if (canPlace)
        {
            //We found a slot.
            node.x = placeX;
            node.y = placeY;
        }
        return canPlace;
    }

    /**
     * Find if can place this node in occupancy grid. Returns True if found
     * placement, or false otherwise
     *
     *
     * @param currentNodeIndex the index of the node to be placed.
     */
    boolean findPlacement(
        int currentNodeIndex
    )
    {
        int i, j, x, y;
        boolean success = false;
        Shape curNode = nodes[currentNodeIndex];

        //Try the center point.
        x = centerX - ((boxes[currentNodeIndex].maxX +
            boxes[currentNodeIndex].minX) / 2);
        y = centerY - ((boxes[currentNodeIndex].maxY +
            boxes[currentNodeIndex].minY) / 2);

        if (tryPlace(x, y, curNode))
        {
            success = true;
        }

        //
        // Try each spiral level in turn. (assuming we haven't exceeded
        // the current pre-allocated raster)
        //
        for (i = 1; i < gridWidth / 2 && !success; i++)
        {
            for (j = -i; j < i && !success; j++)
            {
                // tmp alternates sign as it grows, probing offsets 0, 1, -1, 2 and so on, so cells
                // nearer the middle of each side are tried first.
                int tmp = (j + i + 1) / 2;
                if ((j & 1) != 1)
                {
                    tmp = -tmp;
                }

                //
                // Try each of the four "sides" of the square
                // around the center.
                //
                if (tryPlace(x - i, y - tmp, curNode))
                {
                    success = true;
                }
                else if (tryPlace(x + i, y + tmp, curNode))
                {
                    success = true;
                }
                else if (tryPlace(x - tmp, y + i, curNode))
                {
                    success = true;
                }
                else if (tryPlace(x + tmp, y - i, curNode))
                {
                    success = true;
                }
            }
        }

        return success;
    }

    /**
     * Place currentNode in the occupancy grid.
     *
     * @param currentNodeIndex specifies the node to be placed.
     */
    void placeNode(int currentNodeIndex)
    {
        // Cancellation is checked once per node, so long layouts can stop between placements.
        OperationMonitor.checkInterrupt();
        int j, x, y;
        Shape curNode = nodes[currentNodeIndex];

        //
        // While we can't find a placement, boost the grid size
        // and retry.
        //
        while (!findPlacement(currentNodeIndex))
        {
            //
            // Resize grid
            //
            gridWidth += 20;
            gridHeight += 20;

            resizeGrid(gridWidth, gridHeight, orderIndex);
        }

        //
        // Place the node into the occupancy grid.
        //
        for (j = 0; j < curNode.cellCount; j++)
        {
            x = curNode.cells[j].column + curNode.x;
            y = curNode.cells[j].row + curNode.y;
            occupancy[y][x] = 1;
        }
    }

    /**
     * Compute bounding box of given node, and update.
     */
    void computeBounds(
        int currentNodeIndex
    )
    {
        int j, k;
        Shape curNode = nodes[currentNodeIndex];

        //
        // Pre-randomize the order on the current node
        //
        for (j = 0; j < curNode.cellCount; j++)
        {
            // This is a Fisher-Yates shuffle: k is drawn from j to cellCount - 1.
            k = random.nextInt(curNode.cellCount - j) + j;
            Cell tmp = curNode.cells[j];
            curNode.cells[j] = curNode.cells[k];
            curNode.cells[k] = tmp;
        }

        boxes[currentNodeIndex] = new BoundingBox();
        // The max values start at 0, so a node whose cells are all negative gets a max of 0; a
        // node with no cells keeps min 1000000.
        boxes[currentNodeIndex].minX = 1000000;
        boxes[currentNodeIndex].minY = 1000000;
        boxes[currentNodeIndex].maxX = 0;
        boxes[currentNodeIndex].maxY = 0;
        // The placement is reset so that resizeGrid and tryPlace start from cell offsets relative
        // to 0, 0.
        curNode.x = 0;
        curNode.y = 0;

        for (j = 0; j < curNode.cellCount; j++)
        {
            if (curNode.cells[j].column <
                boxes[currentNodeIndex].minX)
            {
                boxes[currentNodeIndex].minX =
                    curNode.cells[j].column;
            }
            if (curNode.cells[j].row <
                boxes[currentNodeIndex].minY)
            {
                boxes[currentNodeIndex].minY =
                    curNode.cells[j].row;
            }
            if (curNode.cells[j].column >
                boxes[currentNodeIndex].maxX)
            {
                boxes[currentNodeIndex].maxX =
                    curNode.cells[j].column;
            }
            if (curNode.cells[j].row >
                boxes[currentNodeIndex].maxY)
            {
                boxes[currentNodeIndex].maxY =
                    curNode.cells[j].row;
            }
        }
    }
}

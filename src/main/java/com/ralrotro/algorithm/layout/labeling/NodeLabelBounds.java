package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstRect;

/**
 * Utility class for computing node label bounds.
 */
class NodeLabelBounds
{
    /**
     * Returns the region of the owner node within which the center of the
     * label can lie while the label stays inside the node.
     */
    static TSConstRect nodeLabelRect( TSNodeLabel label )
    {
        // The owner must be a TSDNode or the cast fails.
        TSDNode node = ( TSDNode )label.getOwner();
                    
        // Insets the node by half the label's size: a node from 0 to 100 with a label 20 wide
        // gives centers from 10 to 90. A label wider than the node gives an inverted rectangle.
        TSConstRect rect = new TSConstRect(node.getLeft() + ( ( TSLabel )label ).getWidth() / 2.0 ,
           node.getBottom() +  ( (TSLabel)label ).getHeight() / 2.0 ,
           node.getRight() - ( (TSLabel)label ).getWidth() / 2.0,
           node.getTop() - ( (TSLabel)label ).getHeight() / 2.0);
        return rect;
    }
}

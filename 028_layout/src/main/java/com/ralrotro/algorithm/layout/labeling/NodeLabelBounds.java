package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstRect;

//helper to find bounds for node labels
class NodeLabelBounds {

    /**
     * Gives the range of label centers that keep the whole label inside its node. Example: with
     * node left 0, right 40 and a label 10 wide, the center x ranges from 5 to 35.
     */
    static TSConstRect create(TSNodeLabel label) {
        //create a rect that is inset from the node to contain the center point of the label
        TSDNode node = (TSDNode) label.getOwner();

        return new TSConstRect(node.getLeft() + label.getWidth() / 2.0, node.getBottom() + label.getHeight() / 2.0,
                               node.getRight() - label.getWidth() / 2.0, node.getTop() - label.getHeight() / 2.0);
    }
}

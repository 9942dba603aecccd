/*
 * Transposes drawing nodes by swapping their horizontal and vertical geometry. transposeAll walks
 * the stored list and hands each element to transposeNode. Each element must be a TSDNode, or the
 * cast throws a ClassCastException.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;

import java.util.Iterator;
import java.util.List;

public class NodeTransposer{

    private List nodes;

    public NodeTransposer(List nodes) {
        this.nodes = nodes;
    }

    public void transposeAll() {
        List nodes = getNodes();
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            TSDNode node = (TSDNode)iterator.next();
            transposeNode(node);
        }
    }

    protected List getNodes() {
        return this.nodes;
    }
    
    /**
     * Rebuilds the node's local bounds from its current bottom, left, top and right edges, in that
     * order. It then exchanges the X and Y parts of both the constant and the proportional offset
     * of every connector on the node, using a temporary so that neither value is lost.
     */
    protected void transposeNode(TSDNode node) {
        node.setLocalBoundsInternal(node.getLocalBottom(), node.getLocalLeft(), node.getLocalTop(), node.getLocalRight());
        Iterator iter2 = node.connectors().iterator();
        while(iter2.hasNext()) {
            TSConnector connector = (TSConnector)iter2.next();
            double d = connector.getConstantXOffset();
            connector.setConstantXOffset(connector.getConstantYOffset());
            connector.setConstantYOffset(d);
            double d2 = connector.getProportionalXOffset();
            connector.setProportionalXOffset(connector.getProportionalYOffset());
            connector.setProportionalYOffset(d2);
        }
    }
}

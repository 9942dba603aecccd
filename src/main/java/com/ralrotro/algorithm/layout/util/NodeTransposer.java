package com.ralrotro.algorithm.layout.util;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;

import java.util.Iterator;
import java.util.List;

/**
 * Transposes the local geometry of a list of nodes.
 */
public class NodeTransposer {
    private List nodes;

    /**
     * Initialize.
     * 
     * @param nodes
     *            A list of nodes that are included in the transposition.
     */
    public NodeTransposer(List nodes) {
        this.nodes = nodes;
    }

    /**
     * Transpose geometry of all the nodes submitted.
     */
    public void transposeAll() {
        // Every element of the list must be a TSDNode or the cast fails.
        for (Iterator it = getNodes().iterator(); it.hasNext();) {
            transposeNode((TSDNode) it.next());
        }
    }

    /**
     * Get the list of nodes that are included in the transposition.
     * 
     * @return List The list of nodes that are included in the transposition.
     */
    protected List getNodes() {
        return nodes;
    }

    /**
     * Transpose local geometry of the given node.
     * 
     * @param node
     *            The node to be transposed.
     */
    protected void transposeNode(TSDNode node) {
        // Swaps the axes of the local bounds: arguments are passed as left=bottom, top=left,
        // right=top, bottom=right, so the box is mirrored across the diagonal.
        node.setLocalBoundsInternal(node.getLocalBottom(), node
            .getLocalLeft(), node.getLocalTop(), node.getLocalRight());

        for (Iterator it = node.connectors().iterator(); it.hasNext();) {
            TSConnector conn = (TSConnector) it.next();
            // Connector offsets are swapped x<->y to follow the mirrored bounds; constant and
            // proportional parts are swapped separately.
            double temp = conn.getConstantXOffset();
            conn.setConstantXOffset(conn.getConstantYOffset());
            conn.setConstantYOffset(temp);

            temp = conn.getProportionalXOffset();
            conn.setProportionalXOffset(conn.getProportionalYOffset());
            conn.setProportionalYOffset(temp);
        }
    }
}

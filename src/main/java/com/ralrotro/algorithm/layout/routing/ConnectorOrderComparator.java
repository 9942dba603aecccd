/*
 * Sorts connectors so those of one owner node sit together, then by side, then by the node and
 * side at the far end of their edge, and finally by position along the side. compare gets each
 * side from ConnectorRouter.getConnectorSide and finds the far end through the connector's user
 * object. That object is a ConnectorUserData whose first item is a PartitionEdgeRecord and whose
 * second is an edge. Only connectors that tie on owner and side need that user data.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.partition.PartitionEdgeRecord;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.Comparator;
import java.util.LinkedList;

/**
 * Orders connectors by owner, side, and the far end of their edges.
 */
public class ConnectorOrderComparator implements Comparator {
    /**
     * Compares connectors first by owner node ID.  Within each node it compares by side.
     * Within each side it compares by the ID and side of the node at the far end
     * of the edge, and then by connector position.
     */
    public int compare(Object o1, Object o2) {
        // Stays 0 when every key ties, so such connectors compare as equal.
        int result = 0;
        // The raw Comparator takes Objects, so an argument that is not a TSConnector throws
        // ClassCastException here.
        TSConnector conn1 = (TSConnector) o1;
        TSConnector conn2 = (TSConnector) o2;

        if (conn1.getOwner().getID() < conn2.getOwner().getID()) {
            result = -1;
        }else if (conn1.getOwner().getID() > conn2.getOwner().getID()) {
            result = 1;
        } else {

            // The side values only set the order and choose the axis for the last tie-break.
            int side1 = ConnectorRouter.getConnectorSide(conn1);
            int side2 = ConnectorRouter.getConnectorSide(conn2);

            if (side1 < side2) {
                result = -1;
            } else if (side1 > side2) {
                result = 1;
            } else {
                ConnectorUserData cud1 = (ConnectorUserData) conn1.getUserObject();
                ConnectorUserData cud2 = (ConnectorUserData) conn2.getUserObject();
                TSGEdge e1 = (TSDEdge) cud1.getSecond();
                TSGEdge e2 = (TSDEdge) cud2.getSecond();
                PartitionEdgeRecord rec1 = (PartitionEdgeRecord) cud1.getFirst();
                PartitionEdgeRecord rec2 = (PartitionEdgeRecord) cud2.getFirst();

                TSPoint otherP1;
                TSDNode otherEdgeNode1;
                int otherEdgeNodeSide1;
                TSDEdge f1;
                // Direction 0 takes the first edge of the first group and its target end. Any
                // other direction takes the first edge of the second group and its source end. An
                // empty group makes LinkedList.getFirst throw NoSuchElementException.
                if (rec1.getDirection() == 0) {
                    f1 = (TSDEdge) ((LinkedList) rec1.getFirstGroup()).getFirst();
                    otherP1 = (TSPoint) f1.getTargetClippingPoint();
                    otherEdgeNode1 = (TSDNode) f1.getTargetNode();
                    // The far side comes from where the clipping point lies relative to the far
                    // node's bounds.
                    otherEdgeNodeSide1 =
                        ConnectorRouter.getPointSide(otherP1,
                                                     otherEdgeNode1.getBounds());
                    e1.getSourcePoint();
                } else {
                    f1 = (TSDEdge) ((LinkedList) rec1.getSecondGroup()).getFirst();
                    otherP1 = (TSPoint) f1.getSourceClippingPoint();
                    otherEdgeNode1 = (TSDNode) f1.getSourceNode();
                    otherEdgeNodeSide1 =
                        ConnectorRouter.getPointSide(otherP1,
                                                     otherEdgeNode1.getBounds());
                    e1.getTargetPoint();
                }

                TSPoint otherP2;
                TSDNode otherEdgeNode2;
                int otherEdgeNodeSide2;
                // Same far-end choice as for the first connector.
                if (rec2.getDirection() == 0) {
                    TSDEdge f2 = (TSDEdge) ((LinkedList) rec2.getFirstGroup()).getFirst();
                    otherP2 = (TSPoint) f2.getTargetClippingPoint();
                    otherEdgeNode2 = (TSDNode) f2.getTargetNode();
                    otherEdgeNodeSide2 =
                        ConnectorRouter.getPointSide(otherP2,
                                                     otherEdgeNode2.getBounds());
                    e2.getSourcePoint();
                } else {
                    TSDEdge f2 = (TSDEdge) ((LinkedList) rec2.getSecondGroup()).getFirst();
                    otherP2 = (TSPoint) f2.getSourceClippingPoint();
                    otherEdgeNode2 = (TSDNode) f2.getSourceNode();
                    otherEdgeNodeSide2 =
                        ConnectorRouter.getPointSide(otherP2,
                                                     otherEdgeNode2.getBounds());
                    e2.getTargetPoint();
                }

                // Ties on both far node ID and far side fall through to comparing connector
                // centres.
                if (otherEdgeNode1.getID() == otherEdgeNode2.getID() &&
                    otherEdgeNodeSide1 == otherEdgeNodeSide2) {
                    // Same far-end node and side: order by connector position

                    if (side1 == 0 || side1 == 1) {

                        // For example, with both on side 0 and centre Y values of 10 and 25, the
                        // result is -1.
                        if (conn1.getCenterY() < conn2.getCenterY()) {
                            result = -1;
                        } else if (conn1.getCenterY() > conn2.getCenterY()) {
                            result = 1;
                        }
                    } else if (side1 == 2 ||
                               side1 == 3) {

                        if (conn1.getCenterX() < conn2.getCenterX()) {
                            result = -1;
                        } else if (conn1.getCenterX() > conn2.getCenterX()
                            ) {
                            result = 1;
                        }
                    }
                } else {
                    // Compares the pair (far node ID, far side) in that order. With IDs 4 and 4
                    // and sides 1 and 3, the result is -1. With IDs 5 and 4, it is 1 whatever the
                    // sides are.
                    if (otherEdgeNode1.getID() < otherEdgeNode2.getID() ||
                        otherEdgeNode1.getID() == otherEdgeNode2.getID() &&
                        otherEdgeNodeSide1 < otherEdgeNodeSide2) {
                        result = -1;
                    } else if (otherEdgeNode1.getID() >
                               otherEdgeNode2.getID() ||
                               otherEdgeNode1.getID() ==
                               otherEdgeNode2.getID() &&
                               otherEdgeNodeSide1 > otherEdgeNodeSide2) {
                        result = 1;
                    }
                }

            }
        }
        return result;
    }
}

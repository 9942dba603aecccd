package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.Comparator;

/**
 * Compares two connectors. Connectors of different owners are ordered by
 * the owners' IDs; otherwise connectors on different sides are ordered by
 * side. Connectors on the same side are ordered by the relative position
 * of their centers; if the centers are in the wrong order relative to the
 * user object points, the centers are swapped first.
 */
public class ConnectorComparator implements Comparator {
    
    /**
     * Compares the given objects. First performs the preliminary
     * owner comparison, followed by a side and a relative order comparison.
     * 
     * @param o1 the first object
     * @param o2 the second object
     * @return -1, 0 or +1 based on the owner, side and relative position.
     */
    public int compare(Object o1, Object o2) {
        
        int result = 0;
        
        TSConnector con1 = (TSConnector) o1;
        TSConnector con2 = (TSConnector) o2;

        // Both connectors must hold a TSConstPoint as their user object.
        TSConstPoint pt1 = (TSConstPoint)con1.getUserObject();
        TSConstPoint pt2 = (TSConstPoint)con2.getUserObject();
        
        // Owners are compared by ID first, so connectors of different owners never reach the
        // geometric part of the comparison.
        if ( con1.getOwner().getID() < con2.getOwner().getID() ) {
            result = -1;
        }
        else if ( con1.getOwner().getID() > con2.getOwner().getID() ) {
            result = 1;
        }
        else {
            int side1 = ConnectorRouter.getConnectorSide(con1);
            int side2 = ConnectorRouter.getConnectorSide(con2);
            
            if ( side1 < side2 ) {
                result = -1;
            }
            else if ( side1 > side2 ) {
                result = 1;
            }
            else {
                // same side: compare relative to the first connector's center
                
                TSConstPoint center1 = new TSConstPoint(con1.getCenter());
                TSConstPoint center2 = new TSConstPoint(con2.getCenter());
                TSConstPoint poly1, poly2, user2;
                // The first user point and the second center are both taken relative to the first
                // center; the second user point is taken relative to it as well.
                poly1 = new TSConstPoint(pt1.getX()-center1.getX(), pt1.getY()-center1.getY());
                poly2 = new TSConstPoint(center2.getX()-center1.getX(), center2.getY()-center1.getY());
                user2 = new TSConstPoint(pt2.getX()-center1.getX(), pt2.getY()-center1.getY());
                // cross-product tells if two points are on the same side
                double cross1cross2 = poly1.getX()*poly2.getY() - poly2.getX()*poly1.getY();
                double cross1cross3 = poly1.getX()*user2.getY() - user2.getX()*poly1.getY();
                // if cross products are different signs then points are on opposite sides
                if(cross1cross2*cross1cross3 < -0.1) {                    
                	TSConstPoint tmpcenter = new TSConstPoint(con1.getCenter());
                    con1.setCenter(con2.getCenter());
                    con2.setCenter(tmpcenter);
                    poly2 = new TSConstPoint(-poly2.getX(), -poly2.getY());
                }
                // The sign of dx+dy sets the order, and equal positions give 0.
                if (poly2.getX()+poly2.getY() > 0) {
                    result = 1;
                }
                else if (poly2.getX()+poly2.getY() < 0) {
                    result = -1;
                }
                else {
                    result = 0;
                }
            }
        }
        
        return result;
    }
}

package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.algorithm.ItemListParameters;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Creates a set of constraints to avoid node overlap, based on the 
 * lower coordinate pair and the final upper coordinate sort.
 * <br><br>
 * 
 *
 */
public class ConstraintBuilder extends RoutingBase 
{
    
    private boolean horizontal;
    
    
    protected void run() 
    {
        List constraints = buildConstraints();
        ItemListParameters solution = new ConstraintSolution();
        solution.setItems(constraints);
        setOutput(solution);
    }
    
    
    // Creates a set of constraints to avoid node overlap,
    // based on lower coordinate pair and final upper coordinate sort
    private List buildConstraints() 
    {
        final double CLOSE_DISTANCE_CONST = 0.01;
        
        List constraints = new ArrayList();
        
        OrthogonalCompactionInput cad = (OrthogonalCompactionInput)getInput();
        TSGraph ssn = cad.getGraph();
        horizontal = cad.isHorizontal();
        
        SortableCoordinate[] coordinates = new SortableCoordinate[ssn.numberOfNodes()] ;
        int iNode = 0;
        for (Iterator nit = ssn.nodes().iterator(); nit.hasNext(); ++iNode) {
            TSDNode node = (TSDNode)nit.next();
            
            // Upper edges shrink by 0.01 and lower edges grow by 0.01 for spans over 0.03, so
            // nodes that merely touch do not produce a constraint.
            double coord = getUpperCoord(node);
            
            if (getSpan(node) > CLOSE_DISTANCE_CONST * 3) {
                coord -= CLOSE_DISTANCE_CONST;
            }
            coordinates[iNode] = new SortableCoordinate(coord);
            // Each node is linked to its own upper marker, so the node stays before that marker.
            constraints.add(new ConnectorUserData(node, coordinates[iNode]));
        }
        
        // Consecutive sorted markers are chained, which orders all upper coordinates.
        Arrays.sort(coordinates);
        for (int i = 0; i < coordinates.length-1; ++i) {
            constraints.add(new ConnectorUserData(coordinates[i], coordinates[i+1]));
        }
        for (Iterator nit = ssn.nodes().iterator(); nit.hasNext(); ) {
            TSDNode node = (TSDNode)nit.next();            
            
            double coord = getLowerCoord(node);
            if (getSpan(node) > CLOSE_DISTANCE_CONST * 3){
                coord += CLOSE_DISTANCE_CONST;
            }
            // Insertion point of the lower coordinate among the sorted upper coordinates
            int index = Arrays.binarySearch(coordinates, new SortableCoordinate(coord));
            if (index < 0) {
                index = -(index+1);
            } else {
                while (index > 0 && coordinates[index-1].compareTo(coordinates[index]) == 0) {
                    --index;
                }
            }
            // An index of 0 means no upper coordinate lies below this node's lower edge, so no
            // constraint is added.
            if (index >= 1) {
                constraints.add(new ConnectorUserData(coordinates[index-1], node));
            }
        }
        
        return constraints;
    }
    
    
    /** returns the appropriate top or right coordinate 
     *  of the node, depending on whether we are in the horizontal 
     *  or vertical direction of the compaction. 
     * 
     * @param node the node to get the coordinate of.
     * @return the coordinate we are seeking.
     */
    private double getUpperCoord(TSDNode node) 
    {
        double coord;
        if (horizontal) {
            coord = node.getLocalRight();
        } else {
            coord = node.getLocalTop();
        }
        return coord;
    }
    
    
    /** returns the appropriate bottom or left coordinate 
     *  of the node, depending on whether we are in the horizontal 
     *  or vertical direction of the compaction. 
     * 
     * @param node the node to get the coordinate of.
     * @return the coordinate we are seeking.
     */
    private double getLowerCoord(TSDNode node) 
    {
        double coord;
        if (horizontal) {
            coord = node.getLocalLeft();
        } else {
            coord = node.getLocalBottom();
        }
        return coord;
    }
    
    
    /** returns the appropriate width or 
     *  height of the node, depending on whether we are in the horizontal 
     *  or vertical direction of the compaction. 
     * 
     * @param node the node to get the width or height of.
     * @return the width or height that we are interested in.
     */
    private double getSpan(TSDNode node) 
    {
        double coord;
        if (horizontal) {
            coord = node.getLocalWidth();
        } else {
            coord = node.getLocalHeight();
        }
        return coord;
    }
    
}

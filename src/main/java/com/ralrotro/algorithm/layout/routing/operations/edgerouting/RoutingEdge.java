package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Routing information for an edge.
 *
 */
public final class RoutingEdge extends RoutingEdgeBase implements Comparable 
{
    //~ Instance fields ========================================================

    /** The list of nodes in the path (RouteNode instances). */
    public LinkedList nodes = new LinkedList();

    /** True if this path is reversed, i.e. the source becomes the target. */
    public boolean inverted;
    
    /** The orig number of sides at the start and end. */
    private RouteCostState costState;
    private RouteBox startShape;
    
    //~ Constructors ===========================================================

    // -----------------------------------------------------------------------
    /**
     * Creates a new instance.
     *
     * @param edge  the edge.
     * @param startNode  the first node.
     * @param endNode  the last node.
     * @param startShape  the source node.
     * @param innerShapes  the shapes on the edge path.
     */
    public RoutingEdge(TSDEdge edge, 
                       RouteBox startNode, 
                       RouteBox endNode, 
                       RouteBox startShape, 
                       List innerShapes)
    {
        // initFromShapes assigns costState, so the edge can only be stored after it; storing it
        // first would write into a null state or one that gets replaced.
        initFromShapes(startNode, endNode, startShape, 
                            innerShapes, new RouteCostState());
        costState.edge = edge;
    }
    
    // -----------------------------------------------------------------------
    /**
     * Creates a new instance.
     *
     * @param route  the route state.
     * @param startShape  the source node.
     * @param nodes  the shapes on the edge path.
     */
    public RoutingEdge(RouteCostState route, 
                       RouteBox startShape, 
                       List nodes)
    {
        initPath(startShape, nodes, route);
    }
    

    /**
     * Builds the path from the end nodes and the inner shapes.
     * @param startNode
     * @param endNode
     * @param startShape
     * @param innerShapes
     * @param sides
     */
    public final void initFromShapes(RouteBox startNode, 
                                RouteBox endNode, 
                                RouteBox startShape, 
                                List innerShapes, RouteCostState sides
    )
    {
        // The path is the start node, then the inner shapes in order, then the end node. A null
        // inner list gives a two-node path.
        LinkedList shapes = new LinkedList();
        shapes.add(startNode);
        if (innerShapes != null) {
            shapes.addAll(innerShapes);
        }
        shapes.add(endNode);
        
        initPath(startShape, shapes, sides);
    }
    
    /**
     * 
     * @param startShape
     * @param nodes path of nodes
     * @param sides
     */
    public final void initPath(RouteBox startShape, List nodes, RouteCostState sides) {
        this.startShape = startShape;
        // createNodes reads costState, so it must be assigned before the nodes are built.
        costState = sides;
        
        weight = 0;
        offset = new Offset();
        
        // Rebuilds the node list from scratch, so any nodes from an earlier init are dropped.
        createNodes(nodes);


        // inverted must be settled before the length loop, because getOrientedShapeAt reads it.
        updateInverted();

        // compute the path length.
        length = 0;
        // Sums the distances between consecutive shapes. A one-node path gives 0; shapes with gaps
        // of 10 and 5 give 15.
        for (int i = 0; i < getNodeCount() - 1; i++) {
            length +=
                getOrientedShapeAt(i).distance(
                    getOrientedShapeAt(i + 1));
        }
        // Reversal comes after the length is computed, and it flips both the node order and each
        // node's sides.
        if (inverted) {
            reversePath();
        }
    }




    /**
     * Creates the list of nodes from the path shapes. The source side costs 
     * are added to the first node and the target side costs to the last node.
     * @param path  the path shapes.
     * 
     */
    private void createNodes(List path)
    {
        // Replaces the list rather than clearing it, so a list handed out earlier by getNodes is
        // left unchanged.
        nodes = new LinkedList();

        // loop through the shapes on the path.
        int k = 0;
        for (Iterator itr = path.iterator(); itr.hasNext(); ++k) {
            // create a new node, without side intervals.
            RouteNode node = new RouteNode(
                    (RouteBox) itr.next(), null, null);

            // add the source side costs to the first node.
            if (k == 0) {
                // Source costs go on the second side of the first node and target costs on the
                // first side of the last node. On a one-shape path only the source costs are
                // added, because the k == 0 branch wins.
                node.secondSide.addVector(costState.getCostsA());
            }
            // add the target side costs to the last node.
            else if (k == path.size() - 1) {
                node.firstSide.addVector(costState.getCostsB());
            }
            
            nodes.addLast(node);
        }
    }

    
    /**
     * Reverse the sources and targets of this path.
     */
    private void reversePath()
    {
        // move all the reversed nodes to the new list.
        LinkedList oldNodes = nodes;
        // addFirst rebuilds the list in reverse order. swapSides keeps each node's first and
        // second side in line with the new direction of travel.
        nodes = new LinkedList();

        for (Iterator itr = oldNodes.iterator(); itr.hasNext();) {
            RouteNode node = (RouteNode) itr.next();
            
            node.swapSides();
            nodes.addFirst(node);
        }

        // clear the old nodes lists.
        oldNodes.clear();
    }
    
    public final int getNodeCount()
    {
        return nodes.size();
    }
    
    public final TSDEdge getEdge() {
        TSDEdge edge = null;  
        if (costState != null) {
            edge = costState.edge;
        }
        return edge;
    }
    
    public final RouteBox getFirstNodeShape() 
    {   
        // Throws NoSuchElementException on an empty list, as LinkedList.getFirst does.
        return ((RouteNode)nodes.getFirst()).shape;
    }
    public final RouteBox getLastNodeShape() 
    {   
        return ((RouteNode)nodes.getLast()).shape;
    }
    
    public final RouteBox getSourceShape()
    {
        // Source and target follow the original direction, so they swap ends when the path is
        // inverted.
        return inverted ? getLastNodeShape() : getFirstNodeShape();
    }
    public final RouteBox getTargetShape()
    {
        return inverted ? getFirstNodeShape() : getLastNodeShape();
    }

    public final RouteNode getNode(int index) {
        return (RouteNode) nodes.get(index);
    }
    
    public final RouteBox getShapeAt(int index) {
        return getNode(index).shape;
    }
    public final RouteBox getOrientedShapeAt(int index) {
        if (inverted) {
            // Mirrors the index when inverted; with 5 nodes, index 1 reads node 3.
            index = getNodeCount() - 1 - index;
            
        }
        return getShapeAt(index);
    }
    
    
    /**
     * Adds the owner shape of an anchored end connector as an extra end node
     * when the connector lies on a side of its owner.
     * @param gap  
     */
    public final void extendEnds(double gap)
    {
        // The first end is extended before the last. The last end's test reads the last node,
        // which the first insertion never touches.
        int side1 =  computeSideIndex(
                getFirstNodeShape(), getNode(0).secondSide, gap); 
        if (side1 >= 0) {
            // The connector node is taken off and put back in front, so the owner node ends up
            // second on the path.
            RouteNode node = (RouteNode) nodes.removeFirst();
            
            CostVector costs = new CostVector(4);
            // All sides of the inserted node are infinite except the side opposite side1, which is
            // 0, so the path may only enter the owner through that side.
            costs.fill(Double.POSITIVE_INFINITY);
            costs.setValueAt(RoutingGeometry.oppositeSide(side1), 0.0);
            nodes.addFirst(
                    new RouteNode(node.shape.owner, costs, null));
            nodes.addFirst(node);
        }
        // Mirrors the first-end case. The owner node is inserted before the connector node and
        // takes its costs on the second side.
        int  side2 = computeSideIndex(getLastNodeShape(), 
            getNode(nodes.size() - 1).firstSide, gap);
        if (side2 >= 0) {
            RouteNode node = (RouteNode) nodes.removeLast();
            
            CostVector costs = new CostVector(4);
            costs.fill(Double.POSITIVE_INFINITY);
            costs.setValueAt(RoutingGeometry.oppositeSide(side2), 0.0);
            nodes.addLast(new RouteNode(node.shape.owner, null, costs));
            nodes.addLast(node);
        }
    }
    
    private int computeSideIndex(RouteBox shape, CostVector sides, double gap)
    {
        // -1 means the end is not extended.
        int side = -1;
        // only anchored shapes are checked; otherwise -1 is returned.
        if (shape.isAnchored()) { 
            // The side is taken from the end node's costs with indexOfSingleFinite. A branch below
            // matches only when that side equals the branch's own side value.
            int side2 = sides.indexOfSingleFinite();
            
            // Assumes every anchored shape here is a ConnectorBox; any other type would throw
            // ClassCastException.
            ConnectorBox connector = (ConnectorBox) shape;
            DiagramShape diagramShape = connector.owner;

            
            // A connector whose direct owner is the root owner is never extended.
            if (connector.owner != rootOwner(connector)) {
            
                // Each branch pairs a position test against the owner with one side value: 1, 3, 2
                // or 0. The tolerance is half the connector's width or height plus gap.
                if ((connector.getLeftBound() < diagramShape.getLeftBound()) && 
                    (connector.getRightBound() > diagramShape.getRightBound()) &&
                    (connector.getBottomBound() < diagramShape.getTopBound()) &&
                    (connector.getRightBound() > diagramShape.getLeftBound() - 
                    	connector.getConnector().getWidth() / 2 - gap) && 
                    (side2 == 1)) 
                {
                    side = side2;
                }
                else if ((connector.getLeftBound() < diagramShape.getLeftBound()) && 
                    (connector.getRightBound() > diagramShape.getRightBound()) &&
                    (connector.getTopBound() > diagramShape.getBottomBound()) &&
                    (connector.getLeftBound() < diagramShape.getRightBound() + 
                    	connector.getConnector().getWidth() / 2 + gap) && 
                    (side2 == 3)) 
                {
                    side = side2;
                }
                else if ((connector.getBottomBound() < diagramShape.getBottomBound()) &&
                    (connector.getTopBound() > diagramShape.getTopBound()) &&
                    (connector.getRightBound() >= diagramShape.getLeftBound()) && 
                    (connector.getBottomBound() <= diagramShape.getTopBound() + 
                    	connector.getConnector().getHeight() / 2 + gap) && 
                    (side2 == 2)) 
                {
                    side = side2;
                }
                else if ((connector.getBottomBound() < diagramShape.getBottomBound()) &&
                    (connector.getTopBound() > diagramShape.getTopBound()) &&
                    (connector.getLeftBound() <= diagramShape.getRightBound()) && 
                    (connector.getTopBound() >= diagramShape.getBottomBound() - 
                    	connector.getConnector().getHeight() / 2 - gap) && 
                    (side2 == 0)) 
                {
                    side = side2;
                }
            
            }
        }

        return side;
    }
    
    private boolean updateInverted() {
        // create a copy of the nodes list.
        LinkedList localNodes = new LinkedList();
        localNodes.addAll(nodes);
        
        // Compares nodes pairwise from both ends inward. The middle node of an odd-length path is
        // never compared.
        for (inverted = false; localNodes.size() > 1;) {
        	
            RouteNode node1 = (RouteNode) localNodes.removeFirst();
            RouteNode node2 = (RouteNode) localNodes.removeLast();
            
            int compare = node1.compareTo(node2);
            if (compare > 0) { 
                return inverted = true; 
            }
            if (compare < 0) { 
                return inverted = false; 
            }
        }
        return false;
    }
    
    /**
     * Compares the path length of this edge with another edge. 
     * @param edge  the edge to compare to.
     * @return -1 if the path is shorter, 0 if it is equal, 1 if it is larger.
     */
    public final int compareRoute(RoutingEdge edge)
    {
        // Ordering is by length, then node count, then node by node. A result of 0 means the two
        // paths match in all three.
        int returnCode = 0;
        
        if (length < edge.length) {
            returnCode = -1;
        }
        else if (length > edge.length) {
            returnCode = 1;
        }
        else if (getNodeCount() < edge.getNodeCount()) {
            returnCode = -1;
        }
        else if (getNodeCount() > edge.getNodeCount()) {
            returnCode = 1;
        }
        else {
            for (int index = 0; 
                index < getNodeCount() && returnCode == 0; ++index) 
            {
                returnCode = getNode(index).compareTo(edge.getNode(index));
            }
        }
        
        return returnCode;
    }

    /**
     * Comparison used to sort edges on length and source locations.
     */
    public final int compareTo(Object o) {
        int returnCode = 0;
        
        RoutingEdge edge = null;
        // A null argument sorts before this edge. Ties between equal routes are broken by edge id.
        if (o == null) {
            returnCode = 1;
        }
        else {
            edge = (RoutingEdge) o;
            if (edge == this) {
                returnCode = 0;
            }
            else {
                // first compare the path length.
                returnCode = compareRoute(edge);
                // if they are equal, compare their ids.
                if (returnCode != 0)
                {
                }
                else if (getEdgeId() > edge.getEdgeId()) {
                    returnCode = 1;
                }
                else if (getEdgeId() < edge.getEdgeId()) {
                    returnCode = -1;
                }
                else {
                    returnCode = 0;
                }
            }
        }
        return returnCode;
    }   
    
    public final double computeWeight(RouteVertex vertex) {
        // The estimate adds each shape's larger extent and the distances between consecutive
        // shapes. Two shapes 10 and 20 wide, 30 apart, give 60 and a weight of 1/60, unless length
        // is larger.
        RouteBox prevShape = (RouteBox) vertex.shape;
        double shapeLength = 0.0;
        RouteVertex vertex2 = vertex.nextVertex;
        
        shapeLength = Math.max(prevShape.getRightBound() - prevShape.getLeftBound(), 
                               prevShape.getTopBound() - prevShape.getBottomBound());
        while (vertex2 != null) {
            RouteBox shape2 = prevShape;
            prevShape = (RouteBox) vertex2.shape;
            shapeLength += shape2.distance(prevShape);
            
            shapeLength += Math.max(prevShape.getRightBound() - prevShape.getLeftBound(), 
                                    prevShape.getTopBound() - prevShape.getBottomBound());
            
            vertex2 = vertex2.nextVertex;
        }
        
        // full edge length includes long gaps between shapes on the path.
        shapeLength = Math.max(shapeLength, length);
        
        double weight;
        // A zero length gives a weight of 1 instead of dividing by zero.
        if (shapeLength == 0.0) {
            weight = 1.0;
        } else {
            weight = 1.0 / shapeLength;
        }
        
        return weight;
    }

    public final LinkedList getNodes() {
        return nodes;
    }
    
    public final void setPathContext(EdgeRouter3 context) {
        // not used by this class.
    }
    
    public final void addSourcePoint(CostVector points) {

        // Writes the source costs on whichever end currently holds the source, which depends on
        // inverted.
        if (inverted) {
            ((RouteNode) nodes.getLast()).firstSide.copyFrom(points);
        }
        else {
            ((RouteNode) nodes.getFirst()).secondSide.copyFrom(points);
        }
    }

    public final void addTargetPoint(CostVector points) {

        if (inverted) {
            ((RouteNode) nodes.getFirst()).secondSide.copyFrom(points);
        }
        else {
            ((RouteNode) nodes.getLast()).firstSide.copyFrom(points);
        }
    }
    
    /**
     * Returns the live vector, not a copy, so changes to it alter the node.
     */
    public final CostVector getSourceSide() {
        if (inverted) {
            return ((RouteNode) nodes.getLast()).firstSide;
        }
        return ((RouteNode) nodes.getFirst()).secondSide;
        
    }

    public final CostVector getTargetSide() {
        if (inverted) {
            return ((RouteNode) nodes.getFirst()).secondSide;
        }
        return ((RouteNode) nodes.getLast()).firstSide;
    }
    
    /**
     * Needs at least two nodes. With one node the list stays empty and removeLast throws
     * NoSuchElementException.
     */
    public final LinkedList getInnerShapes() {
        LinkedList innerShapes = new LinkedList();
        
        // skip the first shape.
        // loop through the shapes on the path and adding to inner shapes
        Iterator itr = nodes.iterator();
        itr.next();
        while (itr.hasNext()) {
            RouteNode node = (RouteNode) itr.next();
            innerShapes.addLast(node.shape);
        }
        
        // remove the last shape
        innerShapes.removeLast();
        return innerShapes;
    }
    
    
    public final long getEdgeId() {
        // getEdge returns null when costState is null, so this call needs the edge to be set.
        return getEdge().getID();
    }

    public final RouteBox getStartShape() {
        return startShape;
    }
    

    
    public final RouteParams getSides() {
        return costState;
    }

    public final SegmentChain toRoutedShape()
    {
        // Uses the stored node order. EdgeRouter2 reverses the routed edge afterwards when the
        // path is inverted.
        return new RoutedEdge(getEdge(), getStartShape(), getInnerShapes());
    }

    public final RouteBox getFirstShape() {
        return ((RouteNode) nodes.getFirst()).shape;
    }
    public final RouteBox getLastShape() {
        return ((RouteNode) nodes.getLast()).shape;
    }
    
    /**
     * Returns the outermost owner of the given box, reached by walking its
     * owners up the box hierarchy; null when the box has no owner.
     */
    private static RouteBox rootOwner(RouteBox box) {
        RouteBox root = box.getOwner();
        while (root != null && root.getOwner() != null) {
            root = root.getOwner();
        }
        return root;
    }

    public final void dispose() {
        nodes.clear();
        // After dispose, every node accessor throws NullPointerException.
        nodes = null;
    }



    public final void printDebug(int level)
    {
        TSSystem.println("TSRoutingEdge", level);
        
        TSSystem.print("Inveted=", level);
        TSSystem.println(inverted, level);
        
        TSSystem.print("Weight=", level);
        TSSystem.println(weight, level);
        
        TSSystem.print("SourceSides:", level);
        // Requires a non-null costState.
        TSSystem.print(costState.getCostsA(), level);
        TSSystem.print(" TargetSides:", level);
        TSSystem.println(costState.getCostsB(), level);
    }

}

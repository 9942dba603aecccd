/*
 * Lays out a graph around one node of highest degree. An optional symmetric pre-layout runs first,
 * then the other nodes are sorted into four angular sectors around that node. Each sector is
 * spaced into a row centered on zero, and the center node is resized to span the widest row and
 * the tallest column. The rows are then pushed out past its sides. Two lists are spaced directly
 * along X, while the other two lists and the center node are placed between pairs of transposeAll
 * calls so that the same X-spacing helper serves them. Separation constraints tie the center node
 * to each list and go into the context's constraint service (or a new dispatcher), and an
 * orthogonal layout run finishes the drawing.
 */
package com.ralrotro.algorithm.layout.orthogonal.bignode;

import com.ralrotro.algorithm.layout.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.LayoutContext;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayoutContext;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayoutAlgorithm;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutContext;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.NodeTransposer;
import com.ralrotro.algorithm.layout.util.RotationLayout;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSingleNodeConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Lays out a graph around its node of highest degree. The other nodes are
 * placed in four regions around that node, which is enlarged to fit them,
 * and the result is finished by the orthogonal layout with separation
 * constraints between the center node and each region.
 *
 */
public class BigNodeLayoutAlgorithm extends LayoutAlgorithm {

    /**
     * The node chosen as the hub of the layout. It is kept as a field so the selection loop, the
     * sector split and the constraint setup in execute all refer to the same node.
     */
    private TSDNode centerNode = null;
    
    protected void execute() {
        
        BigNodeContext context = (BigNodeContext) getInput();
        TSDGraph graph = context.getGraph();
        
        // With no nodes there is nothing to place, and with one node there is no hub-and-sectors
        // layout to build.
        if (graph.numberOfNodes() == 0) {
            return;
        } else if (graph.numberOfNodes() == 1) {
            // For a lone node, each exact location constraint is applied directly by centering its
            // node at the given point and marking the constraint fulfilled. The node is reached
            // through a cast to TSSingleNodeConstraint. Constraints of other types are left as
            // they are.
            AbstractConstraintEventHandler cs = context.getService();
            if (cs != null) {
                List constraints = cs.getConstraints();
                Iterator it = constraints.iterator();
                while (it.hasNext()) {
                    TSConstraint c = (TSConstraint) it.next();
                    if (c instanceof TSExactLocationConstraint) {
                        TSExactLocationConstraint ec = (TSExactLocationConstraint) c;
                        ((TSDNode) ((TSSingleNodeConstraint) ec).getNode()).setCenter(ec.getX(), ec.getY());
                        c.setFulfilled(true);
                    }
                }
            }
        
            return;
        }
        
        // The list is a copy, so removing the center node below leaves the graph's own node
        // collection unchanged.
        List nodeList = new LinkedList(graph.nodes());

        int maxNodeDegree = 0;

        // Keeps the first node seen with the largest degree, because ties fail the strict
        // comparison. For example, with degrees 2, 5, 5 the second node is chosen.
        Iterator iter = nodeList.iterator();
        while (iter.hasNext()) {
            TSDNode node = (TSDNode) iter.next();
            if (centerNode != null && node.degree() <= maxNodeDegree) {
                continue;
            }
            centerNode = node;
            maxNodeDegree = node.degree();
        }

        nodeList.remove(centerNode);

        boolean stable = context.isStable();

        // Only when the layout need not be stable does a symmetric layout first give every node a
        // position. The sector split below uses those positions.
        if (!stable) {
            Algorithm s = new SymmetricLayoutAlgorithm();
            LayoutContext smallContext = new SymmetricLayoutContext();
            smallContext.setStable(false);
            smallContext.setGraph(graph);
            smallContext.setConnectorSet(this.getConnectorSet());
            s.setContext(smallContext);
            s.run();
        }

        TSConstPoint center = new TSConstPoint(centerNode.getLocalCenter());
        List topRightList = new LinkedList();
        List topLeftList = new LinkedList();
        List bottomLeftList = new LinkedList();
        List bottomRightList = new LinkedList();
        
        iter = nodeList.iterator();

        while (iter.hasNext()) {
            TSDNode node = (TSDNode)iter.next();
            double angle = RotationLayout.angleBetween(node.getLocalCenter(),center);
            // Sectors are quarter turns centered on 0, π/2, π and 3π/2. Angles exactly on a
            // boundary such as π/4 go to the earlier sector in this chain.
            if ((angle >= 7*Math.PI/4) || (angle <= Math.PI/4)) {
                topRightList.add(node);
            } else if (angle <= 3*Math.PI/4) {
                topLeftList.add(node);
            } else if (angle <= 5*Math.PI/4) {
                bottomLeftList.add(node);
            } else {
                bottomRightList.add(node);
            }
        }
        
        double nodeSpacing = context.getNodeSpacing();
        double padding = context.getPadding();
        
        // Rows spaced in X use twice the node spacing between nodes and twice the padding as the
        // gap from the center node. The two transposed lists swap these roles.
        double spaceForBottom = 2* nodeSpacing;
        double spaceForRight = 2* padding;

        double widthOfTopArea = spaceNodesAlongX(topLeftList,spaceForBottom);
        double widthOfBottomArea = spaceNodesAlongX(bottomRightList,spaceForBottom);

        List mainList = new LinkedList();
        mainList.add(centerNode);

        // The center node is put under the same transposeAll calls as the two side lists. The sort
        // in spaceNodesAlongX reads the center of the node at the other end of each node's first
        // edge.
        NodeTransposer mainTransposer = new NodeTransposer(mainList);
        mainTransposer.transposeAll();
        
        // Each side list gets transposeAll before and after its spacing call, so the X-based
        // helper works on that list.
        NodeTransposer rightRotationLayout = new NodeTransposer(topRightList);
        rightRotationLayout.transposeAll();
        
        double heightOfRightArea = spaceNodesAlongX(topRightList,spaceForRight);
        rightRotationLayout.transposeAll();
        
        NodeTransposer leftRotationLayout = new NodeTransposer(bottomLeftList);
        leftRotationLayout.transposeAll();
        
        double heightOfLeftArea = spaceNodesAlongX(bottomLeftList,spaceForRight);
        leftRotationLayout.transposeAll();

        mainTransposer.transposeAll();

        // A negative width from an empty list never wins here, because the node's own size is also
        // in the maximum.
        double centerWidth = Math.max(centerNode.getLocalWidth(),Math.max(widthOfBottomArea,widthOfTopArea));
        double centerHeight = Math.max(centerNode.getLocalHeight(),Math.max(heightOfLeftArea,heightOfRightArea));
        
        // The center node gets bounds symmetric about its local origin, sized to span the widest
        // row and the tallest column.
        centerNode.setLocalBoundsInternal(-centerWidth/2,-centerHeight/2,centerWidth/2,centerHeight/2);
        centerNode.setOriginalSize(centerWidth, centerHeight);

        // Places the row just beyond the center node's edge. For example, centerHeight 100,
        // tallest row node 20 and padding 5 give a Y of (100 + 20) / 2 + 10 = 70, and the opposite
        // row gets -70.
        setCentersY(topLeftList, (centerHeight+computeBounds(topLeftList))/2 + spaceForRight);
        setCentersY(bottomRightList, -((centerHeight+computeBounds(bottomRightList))/2 + spaceForRight));

        // The same placement is done for the transposed lists, using centerWidth and the
        // node-spacing gap instead.
        rightRotationLayout.transposeAll();
        setCentersY(topRightList, (centerWidth+computeBounds(topRightList))/2 + spaceForBottom);
        rightRotationLayout.transposeAll();

        leftRotationLayout.transposeAll();
        setCentersY(bottomLeftList, -((centerWidth+computeBounds(bottomLeftList))/2 + spaceForBottom));
        leftRotationLayout.transposeAll();
        
        AbstractConstraintEventHandler c = context.getService();
        
        // Constraints added below go into the context's own service when it has one, so they
        // remain registered there after this run.
        if (c == null) {
            c = new ConstraintEventDispatcher();
        }
        
        OrthogonalLayoutContext sm = new OrthogonalLayoutContext(graph,c);

        sm.setNodeSpacing(context.getNodeSpacing());
        sm.setPadding(context.getPadding());
        sm.setStable(context.isStable());
        
        // separation directions are given as 0..3
        TSSeparationConstraint constraint = new TSSeparationConstraint();
        // Every side list gets two constraints from the center node, with directions 3 and 1 or 0
        // and 2. The spacing is negative, for example -100 + 10 / 4 = -97.5 for a height of 100
        // and padding 5.
        constraint.setSpacing(-centerNode.getLocalHeight()+spaceForRight/4);
        constraint.setDirection(3);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint,topRightList);
        c.addConstraint(constraint);
        
        constraint = new TSSeparationConstraint();
        constraint.setSpacing(-centerNode.getLocalHeight()+spaceForRight/4);
        constraint.setDirection(1);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint, topRightList);
        c.addConstraint(constraint);
        
        constraint = new TSSeparationConstraint();
        constraint.setSpacing(-centerNode.getLocalHeight() + spaceForRight/4);
        constraint.setDirection(3);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint, bottomLeftList);
        c.addConstraint(constraint);
        
        constraint = new TSSeparationConstraint();
        constraint.setSpacing(-centerNode.getLocalHeight()+spaceForRight/4);
        constraint.setDirection(1);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint, bottomLeftList);
        c.addConstraint(constraint);
        
        constraint = new TSSeparationConstraint();
        constraint.setSpacing(-centerNode.getLocalWidth()+spaceForRight/4);
        constraint.setDirection(0);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint, topLeftList);
        c.addConstraint(constraint);
        
        constraint = new TSSeparationConstraint();
        constraint.setSpacing(-centerNode.getLocalWidth()+spaceForRight/4);
        constraint.setDirection(2);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint,topLeftList);
        c.addConstraint(constraint);

        constraint = new TSSeparationConstraint();
        constraint.setSpacing(-centerNode.getLocalWidth()+spaceForRight/4);
        constraint.setDirection(0);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint,bottomRightList);
        c.addConstraint(constraint);
        
        constraint = new TSSeparationConstraint();
        constraint.setSpacing(-centerNode.getLocalWidth()+spaceForRight/4);
        constraint.setDirection(2);
        constraint.addNodeToFirstList(centerNode);
        addToSecondList(constraint,bottomRightList);
        c.addConstraint(constraint);

        // The orthogonal layout runs last, on the prepared positions, sizes and separation
        // constraints.
        Algorithm s = new OrthogonalLayoutAlgorithm();
        s.setContext(sm);
        s.run();
        
    }

    /**
     * Puts every node of the list into the constraint's second list, in the list's current order.
     */
    private void addToSecondList(TSSeparationConstraint constraint, List list) {

        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            constraint.addNodeToSecondList((TSDNode)iter.next());
        }
    }
    
    /**
     * Returns the largest local height in the list, or 0 for an empty list.
     */
    private double computeBounds(List nodeList) {
        double maxHeight = 0;
        Iterator iter = nodeList.iterator();
        while (iter.hasNext()) {
            TSDNode node = (TSDNode)iter.next();
            maxHeight = Math.max(maxHeight,node.getLocalHeight());
        }
        
        return maxHeight;
    }

    /**
     * Gives every node in the list the same local center Y, which lines them up as one row.
     */
    private void setCentersY(List nodeList, double scp) {
        Iterator iter = nodeList.iterator();
        while (iter.hasNext()) {
            TSDNode node = (TSDNode)iter.next();
            node.setLocalCenterY(scp);
        }
    }
    
    /**
     * Sorts the list in place, lays its nodes out left to right and centers the row on zero. It
     * returns the row width. Every node must have at least one incident edge, because the sort
     * reads the first one.
     */
    private double spaceNodesAlongX(List nodeList, double nodeSpacing) {
        Comparator edgeCenterXComparator = new Comparator(){
                public int compare(Object firstObj, Object secondObj) {
                    TSDNode node1 = (TSDNode)firstObj;
                    TSDNode node2 = (TSDNode)secondObj;

                    // The sort key is the X of the opposite endpoint of the node's first edge.
                    // Equal keys compare as 0, so Collections.sort keeps their existing order.
                    TSDEdge edge1 = (TSDEdge)node1.inOutEdgeIterator().next();
                    TSDEdge edge2 = (TSDEdge)node2.inOutEdgeIterator().next();
                    
                    double value1;
                    double value2;
                    
                    if (edge1.getSourceNode() == node1) {
                        value1 = edge1.getLocalTargetCenter().getX();
                    } else {
                        value1 = edge1.getLocalSourceCenter().getX();
                    }

                    if (edge2.getSourceNode() == node2) {
                        value2 = edge2.getLocalTargetCenter().getX();
                    } else {
                        value2 = edge2.getLocalSourceCenter().getX();
                    }

                    int returnValue = 0;
                    
                    if (value1 < value2) {
                        returnValue = -1;
                    } else if (value1 > value2) {
                        returnValue = 1;
                    }

                    return returnValue;
                }
        };

        Collections.sort(nodeList,edgeCenterXComparator);

        // The row starts with a margin of a quarter of the spacing. Each node is centered at
        // lastValue plus half its width, and lastValue then moves past the node plus the full
        // spacing.
        double lastValue = (nodeSpacing)/4;

        Iterator iter = nodeList.iterator();

        while (iter.hasNext()) {
            TSDNode node = (TSDNode)iter.next();
            double newCenterX = lastValue + node.getLocalWidth()/2;
            node.setLocalCenterX(newCenterX);
            lastValue = newCenterX + node.getLocalWidth()/2 + nodeSpacing;
        }
        
        // Drops the spacing added after the last node and adds a closing quarter margin. For
        // example, spacing 8 and widths 10 and 20 give centers 7 and 30, and lastValue 48 becomes
        // 42. An empty list yields -spacing / 2.
        lastValue = lastValue + (-nodeSpacing + (nodeSpacing)/4);

        double widthOfRegion = lastValue;
        //set centerLoc of each node so it is right for width of region
        iter = nodeList.iterator();
        // Shifts every center left by half the region width. In the example above, the centers 7
        // and 30 become -14 and 9, which centers the row on zero.
        while (iter.hasNext()) {
            TSDNode node = (TSDNode)iter.next();
            
            double lengthD = node.getLocalCenterX();
            node.setLocalCenterX(lengthD - widthOfRegion/2);
        }

        return widthOfRegion;
    }
}//end class

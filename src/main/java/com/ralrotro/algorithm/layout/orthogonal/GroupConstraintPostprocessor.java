package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.routing.RoutingCondition;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This routing condition removes group shapes from the diagram and dissolves the group graphs.
 * <br><br>
 *
 */
public class GroupConstraintPostprocessor implements RoutingCondition {

    private List graphs;

    /**
     * Construct the routing condition.
     *
     */
    public GroupConstraintPostprocessor() {
    }

    /**
     * Accept only routings from the top-level graph.
     *
     * @param depth the nesting depth of the diagram that would be routed.
     * @return <code>true</code> if the depth is 0; <code>false</code> otherwise.
     */
    public boolean accepts(int depth) {
        // Only depth 0 is accepted, so nested diagram routings skip this processing.
        return depth == 0;
    }

    /**
     * Remove grouping shapes from the diagram.
     *
     * @param diagram the <code>RoutingDiagram</code> to process.
     * @return always <code>true</code>.
     */
    public boolean execute(RoutingDiagram diagram) {

        Set groupShapes = new HashSet();

        // Collect the grouping shapes of the diagram, and dissolve the corresponding graphs.
        // Nested nodes are transferred to the enclosing graph.

        for (Iterator git = graphs.iterator(); git.hasNext();) {
            TSDGraph graph = (TSDGraph)git.next();
            // The graphs list must be set first; each group graph is dissolved before the shapes
            // are re-parented.
            ShapeNode shape = diagram.getShapeFor(graph);
            groupShapes.add(shape);

            dissolveGraph(graph);
        }

        // Shapes (and route boxes) whose owner is a group shape are re-attached further up.
        for (Iterator sit = diagram.getAllShapes().iterator(); sit.hasNext();) {
            ShapeNode shape = (ShapeNode)sit.next();

            if (groupShapes.contains(shape.getOwner())) {
                // The owner is lifted three levels up the shape chain, past the group shape.
                shape.setOwner(shape.getOwner().getOwner().getOwner());
            }

            if (shape instanceof RouteBox) {
                RouteBox routeBox = (RouteBox)shape;
                if (groupShapes.contains(routeBox.getOwner())) {
                    routeBox.setParent(routeBox.getOwner().getOwner().getOwner());
                }
            }
        }

        // Remove the group shapes and their parents from the diagram
        for (Iterator git = new ArrayList(diagram.getAllShapes()).iterator(); git.hasNext();) {
            ShapeNode shape = (ShapeNode)git.next();

            DiagramShape parentShape = shape.getOwner();

            if (groupShapes.contains(shape)) {
                diagram.removeShape(shape);
                // The group shape's parent is removed together with it.
                diagram.removeShape(parentShape);
            }
        }

        return true;
    }
    
    public String getName(){
        return "Group constraints postprocess";
    }

    /**
     * Sets the graphs that represent groups.
     *
     * @param graphs a <code>List</code> of <code>TSDGraph</code> objects which represent groups.
     */
    public void setGraphs(List graphs) {
        this.graphs = graphs;
    }

    /**
     * Dissolves a graph, moving its nodes into the graph that encloses it.
     *
     * @param graph the graph to be dissolved.
     */
    private void dissolveGraph(TSDGraph graph) {
        TSDGraphManager parentGM = (TSDGraphManager)graph.getOwnerGraphManager();
        TSDGraph parentGraph = TSNestingManager.nestedWithinGraph(graph);

        // Relocate nodes and reinsert outer edges
        for (Iterator nit = new ArrayList(graph.nodes()).iterator(); nit.hasNext(); ) {
            TSNode node = (TSDNode)nit.next();
            // The edge list is built before the node leaves the graph, so the same edges can be
            // reinserted afterwards.
            List<TSDEdge> inOutEdges = node.buildInOutEdges(3);

            // Remove all owned edges from the graph manager
            for (Iterator<TSDEdge> eit = inOutEdges.iterator(); eit.hasNext(); ) {
                TSDEdge edge = eit.next();
                // Owned edges are removed from the manager so that the node can be moved, and
                // edges no longer owned after the move are inserted again.
                if (edge.isOwned()) {
                    parentGM.remove(edge);
                }
            }

            // Move node to parent graph
            graph.remove(node);
            parentGraph.insert(node);

            // Reinsert all removed edges after node has been moved
            for (Iterator<TSDEdge> eit = inOutEdges.iterator(); eit.hasNext(); ) {
                TSDEdge edge = eit.next();
                if (!edge.isOwned()) {
                    parentGM.insert(edge);
                }
            }
        }

        // Remove node that represents the graph from parent graph
        parentGraph.discard(TSNestingManager.nestedWithinNode(graph));

        // Remove graph from parent graph manager
        parentGM.discard(graph);
    }
    
}

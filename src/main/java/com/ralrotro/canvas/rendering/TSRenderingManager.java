/*
 * Walks a graph manager's main display graph and hands each visible node, edge, connector, path
 * node, label, grid and extra renderable object to a TSRenderingContext, which does the actual
 * drawing. draw() brackets a full pass with init and end on the context. The pass recurses from
 * the manager into the main display graph, then into its nodes and edges, and through expanded
 * nodes into their child graphs, opening a context group for each object. Before entering a child
 * graph, nestRenderingContext swaps the context's transform and clip for ones local to that graph
 * and returns the old pair, which undoNestRenderingContext restores afterwards. A per-pass cache
 * of deep selection states, filled lazily by isDeepSelected and emptied at the end of draw(),
 * drives the draw-selected-only preference.
 */
package com.ralrotro.canvas.rendering;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.util.preference.TSPreferenceData;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Manages the process of rendering a given manager of object graphs using the given
 * {@link TSRenderingContext}. A rendering context defines the entity responsible for 
 * performing the drawing of each supported Tom Sawyer drawing object.
 */

public class TSRenderingManager {
    
    /**
     * The data member to store the manager of object graphs to be rendered.
     */
    private TSEGraphManager manager;
    
    /**
     * The data member to store the rendering context.
     */
    private TSRenderingContext context;
    
    /**
     * The data member to store the renderable objects.
     */
    private List renderableObjects;
    
    /**
     * The data member to store the clip bounds as a constant rectangle.
     */
    private TSConstRect clipBounds = null;
    
    /**
     * The data member to store the object transform.
     */
    private TSTransform transform = null;

    /**
     * The data member to store the preference data.
     */
    private TSPreferenceData preferenceData = null;

    /**
     * The data member to store the grid.
     */
    private TSGrid grid = null;

    /**
     * A map to store the cached selection states of objects.
     */
    private Map selectionMap = new WeakHashMap();
    
    /**
     * Construct a new TSRenderingManager with the given manager of object graphs 
     * and the given rendering context.
     * @param manager the manager of object graphs to be rendered.
     * @param context the context that will perform the actual rendering of
     * each drawable Tom Sawyer object in the graph.
     */
    public TSRenderingManager(TSEGraphManager manager, TSRenderingContext context) {
        // Every draw path and setPreferenceData call into the context, so it must not be null.
        this.manager = manager;
        this.context = context;
    }
    
    /**
     * Draws the entire manager.
     */
    public void draw(){
        // The clip stays null when no clip bounds were set; init then receives null, and every
        // clip intersection test below is skipped because each one is guarded by a null check.
        TSConstRect clip = null;
        if(getClipBounds() != null){
            clip = getClipBounds();
        }
        TSRenderingContext currentContext = getContext();
        currentContext.init(clip);
        // Graphs are drawn first and renderable objects after them, so the renderables are painted
        // over the graph content.
        draw(getManager(), currentContext);
        // Draw renderable objects.
        drawRenderableObjects();
        // The selection cache only holds answers for one pass. Clearing it before end makes the
        // next pass recompute every isDeepSelected answer from the current selection.
        clearSelectionMap();
        currentContext.end();
    }

    /**
     * Draws this renderable objects in the currently activated rendering
     * context of this rendering manager.
     */
    private void drawRenderableObjects(){
        // A null list means there is nothing extra to draw. The field holds the list given to
        // setRenderableObjects itself, so later changes the caller makes to that list show up in
        // the next pass.
        List objects = this.renderableObjects;
        if(objects != null){
            Iterator objectIt = objects.iterator();
            while(objectIt.hasNext()){
                // Each element must be a TSERenderableObject, or this cast throws
                // ClassCastException.
                TSERenderableObject renderable = (TSERenderableObject)objectIt.next();
                getContext().drawRenderableObject(renderable);
            }
        }
    }
    
    /**
     * Draws the grid for the graph being rendered.
     */
    private void drawGrid(){
        // A null grid means no grid is drawn; this is only reached from the graph method, for the
        // main display graph.
        TSGrid grid = getGrid();
        if (grid != null){
            getContext().drawGrid(grid);
        }
    }

    /**
     * Draws the manager.
     */
    void draw(TSEGraphManager manager, TSRenderingContext context){
        // The manager group wraps the whole main display graph, so the context sees nested groups
        // for the manager, then each graph, node, edge and connector inside it.
        context.startGroup(manager);
        
        // A fresh TSRenderingPreferenceTailor is built from the current preference data on every
        // pass, so a change made through setPreferenceData takes effect at the next draw. Only the
        // main display graph is started here; other graphs are reached through expanded nodes.
        draw((TSEGraph)((TSDGraphManager)manager).getMainDisplayGraph(), context,
            new TSRenderingPreferenceTailor(getPreferenceData()));

        context.endGroup();
    }
    
    /**
     * Draws the graph.
     */
    void draw(TSEGraph graph, 
        TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        
        context.startGroup(graph);
        
        // Passing true also narrows the clip to this graph. For the main display graph nothing
        // changes, and the returned list is null.
        List undoObjects = nestRenderingContext(graph, context, true);
        
        // Check if the node that owns the graph is visible.
        boolean isVisible = true;
        // Only a child graph whose parent is a node can be hidden; the main display graph, and
        // graphs with other parents, keep isVisible true.
        if ((!((TSDGraph)graph).isMainDisplayGraph()) &&
            (((TSDGraph)graph).getParent() instanceof TSENode)){
            
            TSENode nodeOwner = (TSENode)((TSDGraph)graph).getParent();
            // In draw-selected-only mode an unselected owner hides the graph's own UI, but its
            // nodes and edges below are still visited and filtered one by one.
            if(preferenceTailor.isDrawSelectedOnly() &&
                !nodeOwner.isSelected()){
                
                isVisible = false;
                
            }else if(preferenceTailor.isOpaqueMovement() == false){
                // Without opaque movement, the graph is hidden when its owner or any ancestor node
                // is being dragged. The climb stops at the first dragged node, or at the first
                // owner graph that is not a child graph.
                boolean visible = nodeOwner.isDragged() == false;
                
                // Node is visible when itself or all of its closest parent nodes not dragged
                while((visible) && ((TSNode)nodeOwner).getOwnerGraph().isChildGraph()){
                    // Get next level parent top node
                    nodeOwner = (TSENode)(((TSNode)nodeOwner).getOwnerGraph().getParent());
                    // Example: owner A sits in the child graph of node B, and B sits in the main
                    // display graph. A is not dragged and B is dragged, so the loop moves to B,
                    // visible becomes false, and the graph UI is not drawn.
                    visible = nodeOwner.isDragged() == false;
                }

                if(visible == false){
                    isVisible = false;
                }
            }
        }
        // Hiding only skips the graph UI and the grid; the nodes and edges below are drawn
        // whatever isVisible is.
        if(isVisible){
            context.drawGraphUI(graph);
            // The grid is drawn after the main display graph's UI and before any of its nodes or
            // edges, so it lies under them.
            if(graph == ((TSDGraphManager)getManager()).getMainDisplayGraph()){
                drawGrid();
            }
        }
        
        boolean drawSelectedOnly = preferenceTailor.isDrawSelectedOnly();
        TSTransform transform = getTransform();
        // gt maps this graph's local coordinates into the main display graph; the clip tests below
        // use it, together with the shared transform, to place each object.
        TSExpTransform gt = ((TSDGraph)graph).getLocalToMainDisplayGraphTransform();
        TSConstRect clipBounds = getClipBounds();
        
        // The preference only chooses which layer lies on top: the later call paints over the
        // earlier one.
        if(preferenceTailor.isDrawNodesBeforeEdges()){
            drawNodes(graph, 
                context, drawSelectedOnly, clipBounds, transform, gt, preferenceTailor);
            drawEdges(graph, 
                context, drawSelectedOnly, clipBounds, transform, gt, preferenceTailor);
        }else{
            drawEdges(graph,
                context, drawSelectedOnly, clipBounds, transform, gt, preferenceTailor);
            drawNodes(graph, 
                context, drawSelectedOnly, clipBounds, transform, gt, preferenceTailor);
        }
        
        // Restores the transform and clip saved above before closing the group, so the caller
        // continues in its own coordinates.
        undoNestRenderingContext(undoObjects);
        context.endGroup();
    }

    /**
     * Draws the nodes.
     */
    void drawNodes(TSEGraph graph, 
        TSRenderingContext context, boolean drawOnlySelected,
        TSConstRect renderingViewWorldBounds, TSTransform transform, TSExpTransform gt,
        TSRenderingPreferenceTailor preferenceTailor){
        
        // A graph with no nodes opens no node group at all.
        if(((TSGraph)graph).numberOfNodes() > 0){
            context.startGroup(null);
            Iterator nodeIt = ((TSGraph)graph).nodes().iterator();
            while(nodeIt.hasNext()){
                TSENode node = (TSENode)(nodeIt.next());
                // An expanded node passes the selected-only filter even when nothing in it is
                // selected, because its child graph may still hold selected objects. In that case
                // the node's own UI is suppressed inside the node draw.
                if(((TSDNode)node).isVisible() && (((TSDNode)node).isExpanded() ||
                    !drawOnlySelected || isDeepSelected(node))){
                    
                    if(renderingViewWorldBounds != null){
                        // A node outside the clip is skipped whole, including its connectors,
                        // labels and child graph, because the node draw is never called.
                        if(((TSERectangularUI)node.getNodeUI()
                            ).invalidRegionIntersects(renderingViewWorldBounds, transform,
                                gt, true)){
                            
                            draw(node, context, preferenceTailor);
                        }
                    }else{
                        draw(node, context, preferenceTailor);
                    }
                }
            }
            context.endGroup();
        }
    }

    /**
     * Draws the edges.
     */
    private void drawEdges(TSEGraph graph,
        TSRenderingContext context, boolean drawOnlySelected,
        TSConstRect rvClipBounds, TSTransform transform, TSExpTransform gt,
        TSRenderingPreferenceTailor preferenceTailor){
        
        if(((TSGraph)graph).numberOfEdges() > 0){
            context.startGroup(null);
            Iterator edgeIt = ((TSGraph)graph).edges().iterator();
            while(edgeIt.hasNext()){
                TSEEdge edge = (TSEEdge)(edgeIt.next());
                
                if(((TSDEdge)edge).isVisible() && 
                    (!drawOnlySelected || isDeepSelected(edge))){
                    
                    // With no clip, every visible edge that passes the selection filter is drawn.
                    if(rvClipBounds != null){
                        if(edge.getEdgeUI().invalidRegionIntersects(
                            rvClipBounds, transform, gt, true)){
                            
                            draw(edge, context, preferenceTailor);
                        }
                    }else{
                        draw(edge, context, preferenceTailor);
                    }
                }
            }
            context.endGroup();
        }
        
        // Intergraph edges whose transform graph is this graph are drawn right after its own
        // edges, even when the graph has no ordinary edges, so they share the edge layer's place
        // in the nodes-before-edges order.
        drawIntergraphEdges(graph, context, preferenceTailor);
    }

    /**
     * Draws the node.
     */
    public void draw(TSENode node, TSRenderingPreferenceTailor preferenceTailor){
        // The node's visibility flag is forced on for the call and put back afterwards, so a
        // hidden node can still be drawn on demand.
        boolean visible = ((TSDNode)node).isVisible();
        node.setVisible(true);
        // Passing false sets the clip to null when the node's owner graph is a nested child graph,
        // so the context does not clip it. The clipBounds field still drives the intersection
        // tests inside the node draw.
        List undoObjects = nestRenderingContext((TSEGraph)((TSNode)node).getOwnerGraph(), getContext(), false);
        draw(node, getContext(), preferenceTailor);
        undoNestRenderingContext(undoObjects);
        node.setVisible(visible);
    }

    /**
     * Draws the node.
     */
    void draw(TSENode node, 
        TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        
        context.startGroup(node);
        
        boolean drawOnlySelected = preferenceTailor.isDrawSelectedOnly();
        TSTransform transform = getTransform();
        TSExpTransform gt = ((TSEGraph)((TSNode)node).getOwnerGraph()).getLocalToMainDisplayGraphTransform();
        TSConstRect renderingViewWorldBounds = getClipBounds();
        // With a null clip everything is drawn. Otherwise the node UI and child graph are drawn
        // only when the node's region meets the clip, while the connectors and labels below are
        // tested separately and can still appear.
        if(renderingViewWorldBounds == null ||
            ((TSERectangularUI)node.getNodeUI()).invalidRegionIntersects(
            renderingViewWorldBounds, transform, gt)){
            
            // Draw node only when this flag is true
            boolean isDrawUI = true;

            // Always draw node when 'DRAW_SELECTED_ONLY' is false for cause of drawing closest edges, connectors
            if(preferenceTailor.isDrawSelectedOnly() && node.isSelected() == false){
                // In selected-only mode an unselected node keeps isDrawUI false, yet an expanded
                // one still descends into its child graph so that selected objects inside it can
                // be drawn.
                isDrawUI = false;
            }
            if(isDrawUI || ((TSDNode)node).isExpanded()){
                if(isDrawUI){
                    // The node UI goes first, then the child graph over it, then the visual cues
                    // on top of both, so the cues are not covered by child content.
                    this.context.drawNodeUI(node);
                }
                if(((TSDNode)node).isExpanded()){
                    drawChildGraph(node, context, preferenceTailor);
                }
                if(isDrawUI){
                    this.context.drawNodeUIVisualCues(node);
                }
            }
        }
        
        // Draw connectors on the node.
        if(((TSDNode)node).numberOfConnectors() > 0){
            context.startGroup(null);
            Iterator cIt = ((TSDNode)node).connectors().iterator();
            while(cIt.hasNext()){
                TSEConnector connector = (TSEConnector)(cIt.next());
                // Hidden connectors, and in selected-only mode connectors with no selected part,
                // are skipped before any clip test.
                if(!((TSConnector)connector).isVisible() || 
                    drawOnlySelected && !isDeepSelected(connector)){
                    
                    continue;
                }
                if(renderingViewWorldBounds != null){
                    if(((TSERectangularUI)connector.getConnectorUI()
                        ).invalidRegionIntersects(renderingViewWorldBounds, transform,
                            gt, true)){
                        
                        drawConnector(connector, context, preferenceTailor);
                    }
                }else{
                    drawConnector(connector, context, preferenceTailor);
                }
            }
            context.endGroup();
        }
        
        // Draw labels on the node.
        if(((TSDNode)node).numberOfLabels() > 0){
            context.startGroup(null);
            Iterator lIt = ((TSDNode)node).labels().iterator();
            while(lIt.hasNext()){
                TSENodeLabel label = (TSENodeLabel)(lIt.next());
                // Hidden labels, and unselected ones in selected-only mode, are skipped before any
                // clip test.
                if(!((TSLabel)label).isVisible() || 
                    drawOnlySelected && !isDeepSelected(label)){
                    continue;
                }
                if(renderingViewWorldBounds != null){
                    if(((TSERectangularUI)label.getLabelUI()
                        ).invalidRegionIntersects(renderingViewWorldBounds, transform, gt)){
                        
                        drawLabel(label, context);
                    }
                }else{
                    drawLabel(label, context);
                }
            }
            context.endGroup();
        }
        
        context.endGroup();
    }

    /**
     * Draws the edge.
     */
    public void draw(TSEEdge edge, TSRenderingPreferenceTailor preferenceTailor){
        // Uses the same forced-visibility pattern as the node form. The edge is nested in its
        // transform graph, whose local-to-main transform is also used to place the edge in the
        // draw below.
        boolean visible = ((TSDEdge)edge).isVisible();
        edge.setVisible(true);
        List undoObjects = nestRenderingContext((TSEGraph)((TSGEdge)edge).getTransformGraph(), getContext(), false);
        draw(edge, getContext(), preferenceTailor);
        undoNestRenderingContext(undoObjects);
        edge.setVisible(visible);
    }

    /**
     * Draws the edge.
     */
    void draw(TSEEdge edge, TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        
        context.startGroup(edge);
        
        boolean drawOnlySelected = preferenceTailor.isDrawSelectedOnly();
        TSTransform transform = getTransform();
        TSExpTransform gt = ((TSEGraph)((TSGEdge)edge).getTransformGraph()).getLocalToMainDisplayGraphTransform();
        TSConstRect renderingViewWorldBounds = getClipBounds();
        // Unlike a node, the edge line needs the edge itself to be selected in selected-only mode.
        // A selected label or path node alone does not draw the line, though that part is still
        // drawn below.
        if((renderingViewWorldBounds == null ||
            edge.getEdgeUI().invalidRegionIntersects(renderingViewWorldBounds, transform, gt)) &&
            (!preferenceTailor.isDrawSelectedOnly() || edge.isSelected())){
            
            context.drawEdgeUI(edge);
        }
        
        // Draw path nodes on the edge.
        if(((TSDEdge)edge).numberOfPathNodes() > 0){
            context.startGroup(null);
            TSEPNode pn;
            // Walks the drawable path edges from the first one, reading each edge's target path
            // node; the update step follows pn's out edge, so pn must be set before any continue.
            // Example: path nodes P1 and P2 with path edges e0 to P1, e1 to P2 and e2 to the
            // target; the loop visits P1 from e0 and P2 from e1, then stops at e2, the last
            // drawable path edge.
            for (TSEdge pEdge = ((TSDEdge)edge).getFirstDrawablePEdge();
                pEdge != null && (pEdge != ((TSDEdge)edge).getLastDrawablePEdge()) &&
                (pEdge.getTargetNode() instanceof TSEPNode); pEdge = ((TSPNode)pn).getOutEdge()){
                
                pn = (TSEPNode)pEdge.getTargetNode();
                if(!((TSPNode)pn).isVisible() || 
                    drawOnlySelected && !isDeepSelected(pn)){
                    continue;
                }
                if(renderingViewWorldBounds != null){
                    if(((TSERectangularUI)pn.getPNodeUI()
                        ).invalidRegionIntersects(renderingViewWorldBounds, transform, gt)){
                        
                        drawPathNode(pn, context, preferenceTailor);
                    }
                }else{
                    drawPathNode(pn, context, preferenceTailor);
                }
            }
            context.endGroup();
        }
        
        // Draw edge labels.
        if(((TSDEdge)edge).numberOfLabels() > 0){
            context.startGroup(null);
            Iterator lIt = ((TSDEdge)edge).labels().iterator();
            while(lIt.hasNext()){
                TSEEdgeLabel label = (TSEEdgeLabel)(lIt.next());
                if(!((TSLabel)label).isVisible() || 
                    drawOnlySelected && !isDeepSelected(label)){
                    continue;
                }
                if(renderingViewWorldBounds != null){
                    if(((TSERectangularUI)label.getLabelUI()
                        ).invalidRegionIntersects(renderingViewWorldBounds, transform, gt)){
                        
                        drawLabel(label, context);
                    }
                }else{
                    drawLabel(label, context);
                }
            }
            context.endGroup();
        }
        
        context.endGroup();
    }

    /**
     * Draws the connector.
     */
    public void draw(TSEConnector connector, TSRenderingPreferenceTailor preferenceTailor){
        boolean visible = ((TSConnector)connector).isVisible();
        connector.setVisible(true);
        List undoObjects = nestRenderingContext((TSEGraph)((TSConnector)connector).getOwnerGraph(), getContext(), false);
        drawConnector(connector, getContext(), preferenceTailor);
        undoNestRenderingContext(undoObjects);
        connector.setVisible(visible);
    }

    /**
     * Draws the connector.
     */
    void drawConnector(TSEConnector connector,
        TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        
        context.startGroup(connector);
        
        boolean drawOnlySelected = preferenceTailor.isDrawSelectedOnly();
        TSTransform transform = getTransform();
        TSExpTransform gt = ((TSEGraph)((TSConnector)connector).getOwnerGraph()).getLocalToMainDisplayGraphTransform();
        TSConstRect renderingViewWorldBounds = getClipBounds();
        if((renderingViewWorldBounds == null ||
            ((TSERectangularUI)connector.getConnectorUI()
            ).invalidRegionIntersects(renderingViewWorldBounds, transform, gt)) &&
            (!preferenceTailor.isDrawSelectedOnly() || connector.isSelected())){
            
            // In selected-only mode the connector UI needs the connector itself to be selected;
            // its selected labels are still drawn below either way.
            this.context.drawConnectorUI(connector);
        }
        
        // Draw connector labels.
        if(((TSConnector)connector).numberOfLabels() > 0){
            context.startGroup(null);
            Iterator lIt = ((TSConnector)connector).labels().iterator();
            while(lIt.hasNext()){
                TSEConnectorLabel label = (TSEConnectorLabel)(lIt.next());
                if(!((TSLabel)label).isVisible() || 
                    drawOnlySelected && !isDeepSelected(label)){
                    continue;
                }
                if(renderingViewWorldBounds != null){
                    if(((TSERectangularUI)label.getLabelUI()
                        ).invalidRegionIntersects(renderingViewWorldBounds, transform, gt)){
                        
                        drawLabel(label, context);
                    }
                }else{
                    drawLabel(label, context);
                }
            }
            context.endGroup();
        }
        
        context.endGroup();
    }

    /**
     * Draws the path node.
     */
    void drawPathNode(TSEPNode pn, 
        TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        
        // Path nodes are drawn only as selection markers: unselected ones draw nothing, and none
        // are drawn when the selection-state preference is off.
        if(preferenceTailor.isDrawSelectionState() &&
            pn.isSelected()){
            
            context.drawPathNodeUI(pn);
        }
    }

    /**
     * Draws the label.
     */
    public void draw(TSLabel label){
        
        // The label's visibility is forced on for the call and put back afterwards, as in the
        // other single-object draws.
        boolean visible = label.isVisible();
        label.setVisible(true);
        
        TSEGraph ownerGraph;
        if(label instanceof TSEEdgeLabel){
            // An edge label is nested in its owning edge's transform graph, the same graph used
            // when the edge itself is drawn, not in the label's own owner graph.
            ownerGraph = (TSEGraph)((TSEEdge)((TSGraphObject)label).getOwner()).getTransformGraph();
        }else{
            ownerGraph = (TSEGraph)label.getOwnerGraph();
        }
        List undoObjects = nestRenderingContext(ownerGraph, getContext(), false);
        drawLabel(label, getContext());
        undoNestRenderingContext(undoObjects);
        
        label.setVisible(visible);
    }

    /**
     * Draws the label.
     */
    void drawLabel(TSLabel label, TSRenderingContext context){
        // Label types other than these three reach no context call and are not drawn.
        if(label instanceof TSENodeLabel){
            context.drawNodeLabelUI((TSENodeLabel)label);
        }else if(label instanceof TSEEdgeLabel){
            context.drawEdgeLabelUI((TSEEdgeLabel)label);
        }else if(label instanceof TSEConnectorLabel){
            context.drawConnectorLabelUI((TSEConnectorLabel)label);
        }
    }

    /**
     * Draws the intergraph edges.
     */
    public void drawIntergraphEdges(TSEGraph graph, 
        TSRenderingPreferenceTailor preferenceTailor){
        
        drawIntergraphEdges(graph, getContext(), preferenceTailor);
    }

    /**
     * Draws the intergraph edges.
     */
    void drawIntergraphEdges(TSEGraph graph, 
        TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        
        TSEGraphManager manager = (TSEGraphManager)((TSDGraph)graph).getOwnerGraphManager();
        // Without an intergraph there are no intergraph edges to check. intergraphEdges lists
        // every such edge in the manager, so each graph filters for the ones it owns.
        if(manager.queryIntergraph() != null){
            List intergraphEdges = manager.intergraphEdges();
            if(!intergraphEdges.isEmpty()){
                Iterator it = intergraphEdges.iterator();
                while(it.hasNext()){
                    TSEEdge intergraphEdge = (TSEEdge)(it.next());
                    // Reference comparison: an intergraph edge is drawn only while its own
                    // transform graph is being drawn.
                    if((TSDGraph)((TSGEdge)intergraphEdge).getTransformGraph() == graph){
                        drawIntergraphEdge(intergraphEdge, context, preferenceTailor);
                    }
                }
            }
        }
    }

    /**
     * Draws the intergraph edge.
     */
    void drawIntergraphEdge(TSEEdge intergraphEdge, TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        boolean drawOnlySelected = preferenceTailor.isDrawSelectedOnly();
        // Edges with no transform graph, not viewable, not visible, or failing the selected-only
        // filter are skipped before the context is touched.
        if(((TSGEdge)intergraphEdge).getTransformGraph() == null || !((TSDEdge)intergraphEdge).isViewable() ||
            !((TSDEdge)intergraphEdge).isVisible() || (drawOnlySelected && !isDeepSelected(intergraphEdge))){
            return;
        }
        
        TSEGraph graph = (TSEGraph)((TSGEdge)intergraphEdge).getTransformGraph();
        // The context's transform and clip are saved here and restored at the end. This lets the
        // public drawIntergraphEdges, which nests nothing itself, still draw in the edge graph's
        // coordinates.
        TSTransform oldRCTransform = context.getTransform();
        TSConstRect oldRCClipBounds = context.getClipBounds();
        if(((TSGraph)graph).isChildGraph() && !((TSDGraph)graph).isMainDisplayGraph()){
            context.setTransform(TSTransform.compose(getTransform(), ((TSDGraph)graph).getLocalToMainDisplayGraphTransform()));
            // The clip becomes the graph's local frame bounds, narrowed by the manager clip mapped
            // back into local coordinates; a null intersection leaves the context clip unchanged.
            TSConstRect graphClipBounds = ((TSDGraph)graph).getLocalFrameBounds();
            if(getClipBounds() != null){
                TSRect clipBounds = new TSRect(getClipBounds());
                ((TSDGraph)graph).inverseExpandedTransformRect(clipBounds);
                graphClipBounds = graphClipBounds.intersection(clipBounds);
            }
            if(graphClipBounds != null){
                context.setClipBounds(graphClipBounds);
            }
        }
        draw(intergraphEdge, context, preferenceTailor);
        // Restored unconditionally, whether or not the branch above changed anything.
        context.setTransform(oldRCTransform);
        context.setClipBounds(oldRCClipBounds);
    }

    /**
     * Draws the child graph.
     */
    public void drawChildGraph(TSENode node, TSRenderingPreferenceTailor preferenceTailor){
        // Collapsed nodes, and nodes with no child graph, draw nothing; only the node's own flag
        // is forced visible for the call.
        if (!((TSDNode) node).isExpanded() || !((TSGraphMember) node).hasChildGraph()) {
            return;
        }
        
        boolean visible = ((TSDNode)node).isVisible();
        node.setVisible(true);
        drawChildGraph(node, getContext(), preferenceTailor);
        node.setVisible(visible);
    }

    /**
     * Draws the child graph.
     */
    void drawChildGraph(TSENode node, 
        TSRenderingContext context, TSRenderingPreferenceTailor preferenceTailor){
        
        // The child graph is clipped to its own local frame bounds, narrowed by the manager clip
        // after inverseExpandedTransformRect maps that clip into the graph's local coordinates.
        TSDGraph graph = (TSEGraph)((TSGraphMember)node).getChildGraph();
        TSConstRect rvClipBounds = context.getClipBounds();
        TSConstRect graphClipBounds = graph.getLocalFrameBounds();
        if(getClipBounds() != null){
            TSRect clipBounds = new TSRect(getClipBounds());
            graph.inverseExpandedTransformRect(clipBounds);            
            graphClipBounds = graphClipBounds.intersection(clipBounds);
        }
        // A null intersection means the child graph lies wholly outside the clip, so it is
        // skipped. The context clip is only restored on the path that changed it.
        if(graphClipBounds != null){
            context.setClipBounds(graphClipBounds);
            draw((TSEGraph)((TSGraphMember)node).getChildGraph(), context, preferenceTailor);
            context.setClipBounds(rvClipBounds);
        }
    }

    /**
     * Sets up the transform and clip bounds of the context for drawing in the
     * given child graph and returns the previous state, or <tt>null</tt> when
     * nothing was changed.
     */
    List nestRenderingContext(TSEGraph graph, TSRenderingContext context, boolean nestClipBounds){
        List undoObjects = null;
        // Only a child graph that is not the main display graph gets its own coordinates. For any
        // other graph nothing changes and null is returned.
        if(((TSGraph)graph).isChildGraph() && !((TSDGraph)graph).isMainDisplayGraph()){
            undoObjects = new LinkedList();
            TSTransform oldTransform = context.getTransform();
            // Composes the manager transform with the graph's local-to-main mapping, so the
            // context can draw directly in the graph's local coordinates.
            context.setTransform(TSTransform.compose(getTransform(), ((TSDGraph)graph).getLocalToMainDisplayGraphTransform()));
            // The list order is fixed: the transform at index 0, the clip at index 1, which is how
            // undoNestRenderingContext reads them.
            undoObjects.add(oldTransform);
            TSConstRect oldClipBounds = context.getClipBounds();
            undoObjects.add(oldClipBounds);
            if(nestClipBounds){
                TSConstRect graphClipBounds = ((TSDGraph)graph).getLocalFrameBounds();
                if(getClipBounds() != null){
                    TSRect clipBounds = new TSRect(getClipBounds());
                    ((TSDGraph)graph).inverseExpandedTransformRect(clipBounds);
                    graphClipBounds = graphClipBounds.intersection(clipBounds);
                    // If the view transform's world bounds do not meet the graph's frame bounds at
                    // all, the narrowed clip is dropped and the full local frame bounds are used
                    // instead.
                    if(getTransform().getWorldBounds().intersects(((TSDGraph)graph).getFrameBounds()) ||
                        getTransform().getWorldBounds().contains(((TSDGraph)graph).getFrameBounds())){
                        
                        ;
                    }else{
                        graphClipBounds = ((TSDGraph)graph).getLocalFrameBounds();
                    }
                }
                if(graphClipBounds != null){
                    context.setClipBounds(graphClipBounds);
                }
            }else{
                // Single-object draws pass false, which turns context clipping off while drawing
                // in this graph.
                context.setClipBounds(null);
            }
        }
        return undoObjects;
    }
    
    /**
     * Restores the transform and clip bounds saved by nestRenderingContext.
     */
    void undoNestRenderingContext(List objects){
        // A null list, returned for a graph that needed no nesting, makes this a no-op. A saved
        // clip of null is put back as null.
        if(objects != null && !(objects.isEmpty())){
            TSRenderingContext context = getContext();
            TSTransform oldTransform = (TSTransform)objects.get(0);
            TSConstRect oldClipBounds = (TSConstRect)objects.get(1);
            context.setTransform(oldTransform);
            context.setClipBounds(oldClipBounds);
        }
    }
    
    /**
     * Returns whether the object or any of its parts is selected, caching the
     * result in the selection map.
     */
    boolean isDeepSelected(TSEObject object){
        // The cache holds a Boolean for each object already asked about in this pass, so each
        // object's parts are scanned at most once per pass.
        if(!selectionMap.containsKey(object)){
            if(object instanceof TSENode){
                buildSelectionMap((TSENode)object);
            }else if(object instanceof TSEEdge){
                buildSelectionMap((TSEEdge)object);
            }else if(object instanceof TSEConnector){
                buildSelectionMap((TSEConnector)object);
            }else if(object instanceof TSEPNode){
                buildSelectionMap((TSEPNode)object);
            }else if(object instanceof TSENodeLabel){
                buildSelectionMap((TSENodeLabel)object);
            }else if(object instanceof TSEEdgeLabel){
                buildSelectionMap((TSEEdgeLabel)object);
            }else if(object instanceof TSEConnectorLabel){
                buildSelectionMap((TSEConnectorLabel)object);
            }
        }
        // The builder called above has stored the answer, so this lookup finds it.
        return ((Boolean)selectionMap.get(object)).booleanValue();
    }

    /**
     * Clears the cached selection states.
     */
    void clearSelectionMap(){
        selectionMap.clear();
    }

    /**
     * A node is deep-selected when it, any connector or any label is selected, and a connector in
     * turn counts its own labels. Example: an unselected node with an unselected connector that
     * has one selected label gives label true, then connector true, then node true.
     */
    boolean buildSelectionMap(TSENode node){
        Iterator iterator;
        boolean isDeepSelected = false;
        iterator = ((TSDNode)node).connectors().iterator();
        while(iterator.hasNext()){
            TSEConnector connector = (TSEConnector)iterator.next();
            // There is no early exit, so every connector and label gets its own cached answer
            // while the node is being built.
            if(isDeepSelected(connector)){
                isDeepSelected = true;
            }
        }
        iterator = ((TSDNode)node).labels().iterator();
        while(iterator.hasNext()){
            TSENodeLabel label = (TSENodeLabel)iterator.next();
            if(isDeepSelected(label)){
                isDeepSelected = true;
            }
        }
        // The node's own state is combined last, after all its parts are cached.
        isDeepSelected = isDeepSelected || node.isSelected();
        selectionMap.put(node, new Boolean(isDeepSelected));
        return isDeepSelected;
    }

    /**
     * An edge is deep-selected when it, any path node or any label is selected; every part is
     * visited and cached on the way.
     */
    boolean buildSelectionMap(TSEEdge edge){
        boolean isDeepSelected = false;
        Iterator iterator = ((TSDEdge)edge).pathNodes().iterator();
        while(iterator.hasNext()){
            TSEPNode pn = (TSEPNode)iterator.next();
            if(isDeepSelected(pn)){
                isDeepSelected = true;
            }
        }
        iterator = ((TSDEdge)edge).labels().iterator();
        while(iterator.hasNext()){
            TSEEdgeLabel label = (TSEEdgeLabel)iterator.next();
            if(isDeepSelected(label)){
                isDeepSelected = true;
            }
        }
        isDeepSelected = isDeepSelected || edge.isSelected();
        selectionMap.put(edge, new Boolean(isDeepSelected));
        return isDeepSelected;
    }

    /**
     * A connector is deep-selected when it or any of its labels is selected.
     */
    boolean buildSelectionMap(TSEConnector connector){
        boolean isDeepSelected = false;
        Iterator iterator = ((TSConnector)connector).labels().iterator();
        while(iterator.hasNext()){
            TSEConnectorLabel label = (TSEConnectorLabel)iterator.next();
            if(isDeepSelected(label)){
                isDeepSelected = true;
            }
        }
        isDeepSelected = isDeepSelected || connector.isSelected();
        selectionMap.put(connector, new Boolean(isDeepSelected));
        return isDeepSelected;
    }

    /**
     * Path nodes and labels have no parts, so their own selection state is the whole answer.
     */
    boolean buildSelectionMap(TSEPNode pn){
        boolean isSelected = pn.isSelected();
        selectionMap.put(pn, new Boolean(isSelected));
        return isSelected;
    }

    boolean buildSelectionMap(TSENodeLabel label){
        boolean isSelected = label.isSelected();
        selectionMap.put(label, new Boolean(isSelected));
        return isSelected;
    }

    boolean buildSelectionMap(TSEEdgeLabel label){
        boolean isSelected = label.isSelected();
        selectionMap.put(label, new Boolean(isSelected));
        return isSelected;
    }

    boolean buildSelectionMap(TSEConnectorLabel label){
        boolean isSelected = label.isSelected();
        selectionMap.put(label, new Boolean(isSelected));
        return isSelected;
    }

    /**
     * Returns the manager of object graphs managed by this rendering manager.
     * @return the manager of object graphs to be rendered.
     */
    public TSEGraphManager getManager() {
        return manager;
    }

    /**
     * Returns the context of the rendering being performed by this rendering
     * manager.
     * @return the context that is used to perform the rendering.
     */
    public TSRenderingContext getContext() {
        return context;
    }
    
    /**
     * Sets the clipping boundaries to the given constant rectangle. If this is
     * <tt>null</tt>, then no clipping is used.
     * @param clipBounds the boundary that restricts that area in which rendering is done.
     */
    public void setClipBounds(TSConstRect clipBounds) {
        // The child graph code maps these bounds into each graph's local coordinates with
        // inverseExpandedTransformRect, so they are given in main display graph coordinates. The
        // change takes effect at the next draw.
        this.clipBounds= clipBounds;
    }
    
    /**
     * Returns the current clipping rectangle being used.
     * @return the current clipping boundaries.
     */
    public TSConstRect getClipBounds() {
        return this.clipBounds;
    }
    
    /**
     * Sets the current transform being applied to drawing a graph manager.
     * @param transform the current transform being applied to rendering.
     */
    public void setTransform(TSTransform transform) {
        // During nesting this transform is composed with each child graph's local-to-main-display
        // transform. When clip bounds are set, nestRenderingContext also reads its world bounds,
        // which requires it to be non-null.
        this.transform = transform;
    }
    
    /**
     * Returns the current transform being used when rendering a graph manager.
     * @return the current transform being applied to rendering.
     */
    public TSTransform getTransform(){
        return this.transform;
    }

    /**
     * Returns the preference data.
     * @return the preference data.
     */
    public TSPreferenceData getPreferenceData(){
        return preferenceData;
    }

    /**
     * Sets the preference data.
     */
    public void setPreferenceData(TSPreferenceData preferenceData){
        // The data is stored here for the tailor built at each draw and forwarded to the context
        // at once, so both use the same data.
        this.preferenceData = preferenceData;
        getContext().setPreferenceData(preferenceData);
    }

    /**
     * Returns the grid.
     * @return the grid.
     */
    public TSGrid getGrid(){
        return grid;
    }

    /**
     * Sets the grid.
     * @param grid the grid.
     */
    public void setGrid(TSGrid grid){
        // A null grid turns grid drawing off.
        this.grid = grid;
    }

    /**
     * Returns the renderable objects for this rendering manager.
     * @return the renderable objects.
     */
    public List getRenderableObjects(){
        return renderableObjects;
    }

    /**
     * Sets renderable objects.
     * @param renderableObjects - renderable objects
     */
    public void setRenderableObjects(List renderableObjects){
        // The list is kept as given, and it may be null, which means there are no renderables.
        this.renderableObjects = renderableObjects;
    }
}

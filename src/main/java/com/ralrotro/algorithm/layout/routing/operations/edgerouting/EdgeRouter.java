/*
 * Routes the edges of a queued list of RouteCostState requests over a diagram. execute turns each
 * request into a RoutingEdge whose path is the chain of RouteBox shapes from the source end,
 * through the nodes given by the connector filter, to the target end. It then runs the initial
 * routing operation, prepares every shape and hands the sorted edges to an EdgeRouter2 solver in
 * routeAll. The routed edges are added as diagram shapes, their grouped edges follow, and a
 * RouteFinalizer receives the solver's segments.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.EdgeRoutingState;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.InitialRoutingOperation;
import com.ralrotro.algorithm.layout.routing.operations.ReadyStep;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteFinalizer;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class EdgeRouter implements RoutingOperation {
   /**
    * Holds the RoutingEdge entries built from the requests; routeAll sorts this list in place
    * before solving.
    */
   private LinkedList pathList = null;
   private List routeRequests = null;
   private final Map valueMap = new HashMap();
   private RoutingDiagram diagram;
   private final ConnectorFilter nodeLookup;
   private final EdgeRoutingState settings;
   private static final boolean DEBUG = false;
   private final boolean fullRouting;

   public EdgeRouter(ConnectorFilter nodeLookup, EdgeRoutingState settings, boolean fullRouting) {
      this.pathList = new LinkedList();
      this.fullRouting = fullRouting;
      this.diagram = null;
      this.nodeLookup = nodeLookup;
      this.routeRequests = new ArrayList();
      this.settings = settings;
   }

   public final void addRouteRequests(List requests) {
      this.routeRequests.addAll(requests);
   }

   public final void putValue(Object key, double value) {
      this.valueMap.put(key, new Double(value));
   }

   /**
    * Returns -1 for a key that was never stored, so a stored -1 and a missing key cannot be told
    * apart.
    */
   public final double getValue(Object key) {
      Object stored = this.valueMap.get(key);
      double value;
      if (stored != null) {
         value = (Double)stored;
      } else {
         value = -1.0D;
      }

      return value;
   }

   private void log(String message) {
   }

   public final String getName() {
      return "Edge routing";
   }

   /**
    * Returns true after routing. When there are no requests, it returns true after running only
    * the initial routing operation with an empty edge map. It returns false as soon as a requested
    * edge already has a shape.
    */
   public final boolean execute(RoutingDiagram diagram) throws CloneNotSupportedException {
      this.diagram = diagram;
      if (!this.routeRequests.isEmpty()) {
         Iterator requestIterator = this.routeRequests.iterator();

         while(requestIterator.hasNext()) {
            RouteCostState request = (RouteCostState)requestIterator.next();
            // Returns before any path entry is built and before any further initialisation.
            if (this.diagram.hasShapeFor(request.edge)) {
               return false;
            }
         }

         requestIterator = this.routeRequests.iterator();

         while(requestIterator.hasNext()) {
            this.createPathEntry((RouteCostState)requestIterator.next());
         }

         // Keys are the TSDEdge objects, so a later entry for the same edge replaces an earlier
         // one.
         HashMap edgeMap = new HashMap();
         Iterator iterator = this.pathList.iterator();

         while(iterator.hasNext()) {
            RoutingEdge routingEdge = (RoutingEdge)iterator.next();
            edgeMap.put(routingEdge.getEdge(), routingEdge);
         }

         this.diagram.runOperation(new InitialRoutingOperation(this.settings, edgeMap, this.nodeLookup, this.fullRouting));
         // Every node shape is cast to RouteBox, so any other node shape type here would throw
         // ClassCastException.
         iterator = diagram.getNodeShapes().iterator();

         while(iterator.hasNext()) {
            RouteBox box = (RouteBox)iterator.next();
            box.applyRouting(this.settings.getEdgeRouter());
         }

         this.diagram.runOperation(new ReadyStep());
         this.log("Initializing diagram..");
         iterator = this.diagram.getAllShapes().iterator();

         // Each shape's owner is the nearest RouteBox found by walking up from its attached graph
         // object; it is null when no ancestor has a shape.
         while(iterator.hasNext()) {
            ShapeNode shape = (ShapeNode)iterator.next();
            shape.setOwner(this.findLayerFor((TSGraphObject) shape.attachment));
            shape.loadCoords(this.settings.getEdgeRouter());
         }

         iterator = this.pathList.iterator();

         while(iterator.hasNext()) {
            RoutingEdge routingEdge = (RoutingEdge)iterator.next();
            routingEdge.extendEnds(5.0D);
         }

         this.routeAll();
      } else {
         this.diagram.runOperation(new InitialRoutingOperation(this.settings, new HashMap(), this.nodeLookup, this.fullRouting));
      }

      return true;
   }

   private List routeAll() throws CloneNotSupportedException {
      OperationMonitor.checkInterrupt();
      ListSorter.sort(this.pathList);
      EdgeRouter2 solver = new EdgeRouter2(this.diagram);
      solver.addEdges(this.settings.getBundleConstraints());
      solver.addAllEdges(this.pathList);
      solver.setEnforceOrder(this.settings.isForceRouting());
      solver.setSpacing((int) this.settings.getSpacingPrimary());
      ShapeNode root = (GraphBoundaryShape)this.diagram.getRootShape();
      int passes = this.settings.getRoutingPasses();
      // A root shape at any level other than 0 uses a fixed 15 passes instead of the configured
      // count.
      if (((DiagramElement) root).getLevel() != 0) {
         passes = 15;
      }

      solver.setSpacing(passes);
      List routedEdges = solver.route();
      // Counts down from 500 and checks for an interrupt when it reaches 0. The first check
      // happens while the 501st edge is handled, then again every 500 edges.
      int untilCheckpoint = 500;
      Iterator iterator = routedEdges.iterator();

      RoutedEdge routedEdge;
      while(iterator.hasNext()) {
         routedEdge = (RoutedEdge)iterator.next();
         this.diagram.addEdgeShape(routedEdge);
         routedEdge.attach(this.diagram);
         if (untilCheckpoint == 0) {
            OperationMonitor.checkInterrupt();
            untilCheckpoint = 500;
         }

         --untilCheckpoint;
      }

      // Grouped edges are added in a second pass, after every routed edge has already been added
      // as a diagram shape and attached.
      iterator = routedEdges.iterator();

      while(iterator.hasNext()) {
         routedEdge = (RoutedEdge)iterator.next();
         routedEdge.addGroupedEdges(this.diagram);
      }

      // RouteFinalizer gets the segments while the solver is still live; dispose comes only after
      // that.
      this.diagram.runOperation(new RouteFinalizer(solver.getSegments()));
      solver.dispose();
      Object cleared = null;
      return routedEdges;
   }

   private RoutingEdge createPathEntry(RouteCostState request) {
      // Old path nodes are dropped first, so the edge starts without any nodes from an earlier
      // route.
      request.edge.discardAllPathNodes();
      TSDGraph transformGraph = (TSDGraph)request.edge.getTransformGraph();
      RouteBox box = (RouteBox)this.diagram.getShapeFor(transformGraph);
      RoutingEdge routingEdge = new RoutingEdge(request, box, this.collectEdgePath(request.edge));
      this.pathList.add(routingEdge);
      return routingEdge;
   }

   /**
    * Builds the ordered list of source end, each filtered intermediate node and target end, each
    * mapped to its nearest RouteBox. The list has two more entries than filterNodes returns, and
    * any entry may be null.
    */
   public final LinkedList collectEdgePath(TSDEdge edge) {
      LinkedList path = new LinkedList();
      // A connector end is preferred; the node is used only when the edge has no source connector.
      TSGraphObject endpoint = edge.getSourceConnector();
      if (endpoint == null) {
         endpoint = edge.getSourceNode();
      }

      path.add(this.findLayerFor(endpoint));
      List nodes = this.nodeLookup.filterNodes(edge);
      if (nodes != null) {
         Iterator iterator = nodes.iterator();

         while(iterator.hasNext()) {
            TSDNode node = (TSDNode)iterator.next();
            // A node that has a nested graph is looked up through that graph instead of through
            // the node itself.
            TSDGraph nestedGraph = TSNestingManager.getNestedGraph(node);
            TSGraphObject object = node;
            if (nestedGraph != null) {
               object = nestedGraph;
            }

            path.add(this.findLayerFor(object));
         }
      }

      endpoint = edge.getTargetConnector();
      if (endpoint == null) {
         endpoint = edge.getTargetNode();
      }

      path.add(this.findLayerFor(endpoint));
      return path;
   }

   // Walks up the ownership chain until an object with a shape in the diagram is found.
   public final RouteBox findLayerFor(TSGraphObject object) {
      RouteBox box = null;

      // The object itself is checked first, so one with its own shape is returned directly.
      // Otherwise a connector moves to its owner, a node to its owner graph and a graph to the
      // node it is nested in; a null object ends the walk with null.
      while(object != null && box == null) {
         if (this.diagram.hasShapeFor(object)) {
            box = (RouteBox)this.diagram.getShapeFor(object);
         }

         if (object instanceof TSConnector) {
            object = object.getOwner();
         } else if (object instanceof TSDGraph) {
            object = TSNestingManager.nestedWithinNode((TSDGraph)object);
         } else if (object instanceof TSDNode) {
            object = object.getOwnerGraph();
         }
      }

      return box;
   }
}

package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.operations.ConnectorAligner;
import com.ralrotro.algorithm.layout.routing.operations.OrderingOperation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Class responsible for connecting shapes in the diagram with paths using orthogonal bends.
 * 
 */
public class EdgeRoutingOperation implements RoutingOperation {
  /**
   * Holds one routing edge per edge setting and is sorted before routing.
   */
  private LinkedList routingEdges = null;
  /**
   * Holds the EdgeRoutingSettings objects passed to addEdges; they are not routed until routeEdges
   * runs.
   */
  private List edges = null;

  /**
   * Map of edge, weight pairs, used to supply weights for edges.
   */
  private Map weights = new HashMap();

  private RoutingDiagram diagram;
  private ConnectorClipper nestingModel;
  private RoutingContext settings;
  private static boolean verbose = false;
  private static boolean debugEnabled = false;

  public EdgeRoutingOperation(ConnectorClipper nestingModel, RoutingContext r) {
    super();
    routingEdges = new LinkedList();
    diagram = null;
    this.nestingModel = nestingModel;
    edges = new ArrayList();
    settings = r;
  }

  /**
   * Adds edge routing specifications to the router.
   * 
   * @param edges The edges to add.
   */
  public void addEdges(List edges) {
    this.edges.addAll(edges);
  }

  /**
   * Sets the weight for the given routed edge.
   * 
   * @param edge The edge to set the weight for.
   * @param weight The weight for the edge.
   */
  public void setWeight(Object edge, double weight) {
    // A later call for the same edge replaces the earlier weight.
    weights.put(edge, new Double(weight));
  }

  /**
   * Returns the weight for the given edge.
   * 
   * @param edge The edge.
   * @return The weight for the edge or -1 if no weight is found for the edge.
   */
  public double getWeight(Object edge) {
    Object weight = weights.get(edge);

    // Uses -1 as a sentinel, so a weight stored as -1 reads the same as a missing one.
    return (weight != null) ? ((Double) weight).doubleValue() : -1.0;
  }

  private void debugLog(String text) {
    if (debugEnabled)
      TSSystem.println(text, 3);
  }

  public String getName() {
    return "Edge routing";
  }

  /**
   * Connects the source and target shapes of the edges with paths.
   * 
   * @param diagram Diagram in which all routed edges will be routed.
   * @return False if an edge is already part of the diagram, true otherwise.
   */
  public boolean execute(RoutingDiagram diagram) {
    this.diagram = diagram;

    if (!edges.isEmpty()) {
      for (Iterator edgeIt = edges.iterator(); edgeIt.hasNext();) {
        EdgeRoutingSettings es = (EdgeRoutingSettings) edgeIt.next();

        // Returns before any routing edge is created.
        if (this.diagram.hasShape(es.routedEdge))
          return false;
      }

      for (Iterator edgeIt = edges.iterator(); edgeIt.hasNext();) {
        EdgeRoutingSettings es = (EdgeRoutingSettings) edgeIt.next();

        // Clip bounds are the owning graph's shape grown by half the spacing, so that two
        // neighbouring graphs together leave a full spacing between them.
        es.clipBounds = ((DiagramGraph) diagram.getShape(((TSGEdge) es.routedEdge).getTransformGraph())).expandBy(this.diagram.getTolerance() / 2.0);
        createRoutingEdge(es);
      }

      // map each edge to its routing edge for the connector aligner
      Map m = new HashMap();

      for (Iterator reIt = routingEdges.iterator(); reIt.hasNext();) {
        RoutingEdge re = (RoutingEdge) reIt.next();

        m.put(re.getEdge(), re);
      }

      // The aligner is queued before the box spacing and the ordering operation are set up, and it
      // is queued even when there are no edges, using an empty map in that case.
      this.diagram.addOperation(new ConnectorAligner(settings, m, nestingModel));

      for (Iterator biIt = diagram.getBoxes().iterator(); biIt.hasNext();) {
        RoutingBox rb = (RoutingBox) biIt.next();

        rb.setSpacing(getSettings().getSpacing());
      }

      this.diagram.addOperation(new OrderingOperation());

      debugLog("Initializing diagram..");

      for (Iterator pathIt = this.diagram.getPaths().iterator(); pathIt.hasNext();) {
        OrthogonalPath path = (OrthogonalPath) pathIt.next();

        // Paths must be initialized before sortAndRoute, which routes against their attachment
        // shapes.
        path.initialize(findShape(path.attachment), getSettings().getSpacing());
      }

      for (Iterator reIt = routingEdges.iterator(); reIt.hasNext();) {
        RoutingEdge edge = (RoutingEdge) reIt.next();

        // Gives connector ends a stub five units long so the router can leave the owning node
        // cleanly.
        edge.extendEnds(5);
      }

      sortAndRoute();
    }

    else {
      diagram.addOperation(new ConnectorAligner(settings, new HashMap(), nestingModel));
    }

    return true;
  }

  public RoutingContext getSettings() {
    return settings;
  }

  /**
   * Sorts edges and routes them.
   */
  private void sortAndRoute() {
    // Sorting uses RoutingEdge.compareTo, so shorter and simpler routes are handed to the router
    // first.
    Collections.sort(routingEdges);

    PathRouter router = new PathRouter(diagram);

    router.setEdges(routingEdges);
    router.setLowerLimit(settings.getLowerLimit());
    router.setUpperLimit(settings.getUpperLimit());

    DiagramGraph g = (DiagramGraph) diagram.getRootGraph();
    int mode = settings.getMode();

    // Any nested root graph overrides the configured mode with 15.
    if (g.nestingLevel != 0)
      mode = 15;

    router.setMode(mode);

    List paths = router.computeRoutes();

    // finish is called before the paths are applied to the diagram.
    router.finish();

    Object last = null;

    for (Iterator it = paths.iterator(); it.hasNext();) {
      RoutedEdgePath path = (RoutedEdgePath) it.next();

      applyRoute(path);
    }
  }

  /**
   * Adds the routed edge to the diagram and adds its bends.
   * 
   * @param path The routed edge.
   */
  private void applyRoute(RoutedEdgePath path) {
    // A route outside its host expanded by the spacing is only logged and is still added.
    if (!path.isWithin(((DiagramGraph) path.getHost()).expandBy(diagram.getTolerance())))
      TSSystem.println("Routed edge is not inside graph bounds.", 2);

    diagram.addRoutedEdge(path);
    path.addBends(getSettings(), diagram);
  }

  /**
   * Creates a routing edge for the given edge settings and adds it to the routing edge list.
   * 
   * @param edgeInfo The edge and its routing settings.
   * @return The new routing edge.
   */
  private RoutingEdge createRoutingEdge(EdgeRoutingSettings edgeInfo) {
    TSSystem.tsAssert(edgeInfo != null);
    TSSystem.tsAssert(edgeInfo.routedEdge != null);

    // Existing bends are discarded so the new route replaces them instead of extending them.
    edgeInfo.routedEdge.discardAllPathNodes();

    TSDGraph owner = (TSDGraph) ((TSGEdge) edgeInfo.routedEdge).getTransformGraph();
    RoutingBox rbo = (RoutingBox) diagram.getShape(owner);

    TSSystem.tsAssert(rbo != null);

    RoutingEdge re = new RoutingEdge(edgeInfo, rbo, getEdgeShapes(edgeInfo.routedEdge));

    routingEdges.add(re);

    return re;
  }

  /**
   * Collects the boxes from the source through the clip nodes to the target of the edge.
   * 
   * @param edge The edge.
   * @return The list of boxes.
   */
  public LinkedList getEdgeShapes(TSDEdge edge) {
    LinkedList l = new LinkedList();

    TSSolidGeometricObject sourceShape = edge.getSourceConnector();

    if (sourceShape == null) {
      sourceShape = ((TSEdge) edge).getSourceNode();
    }

    // The source connector takes priority over the source node when there is one.
    RoutingBox sourceBox = findShape(sourceShape);

    TSSystem.tsAssert(sourceBox != null);
    l.add(sourceBox);

    List clipShapes = nestingModel.getEdgeConnectors(edge);

    if (clipShapes != null) {
      for (Iterator it = clipShapes.iterator(); it.hasNext();) {
        TSDNode o = (TSDNode) it.next();
        // A clip node that has a nested graph is represented by the graph's box rather than the
        // node's box.
        TSDGraph g = TSNestingManager.getNestedGraph(o);
        TSGraphObject go = o;

        if (g != null)
          go = g;

        RoutingBox shape = findShape(go);

        TSSystem.tsAssert(shape != null);
        l.add(shape);
      }
    }

    TSSolidGeometricObject targetShape = edge.getTargetConnector();

    if (targetShape == null) {
      targetShape = ((TSEdge) edge).getTargetNode();
    }

    RoutingBox targetBox = findShape(targetShape);
    TSSystem.tsAssert(targetBox != null);
    l.add(targetBox);

    return l;
  }

  /**
   * Finds the shape associated with the object in the diagram
   * 
   * @param o The object as given by the user.
   * @return The shape for the object.
   */
  public RoutingBox findShape(TSGraphObject o) {
    // Climbs connector to owner, graph to the node it is nested in, and node to owner graph until
    // a shape in the diagram is found; returns null if the chain ends first.
    while (o != null) {
      if (diagram.hasShape(o))
        return (RoutingBox) diagram.getShape(o);

      // try connector
      if (o instanceof TSConnector)
        o = ((TSConnector) o).getOwner();

      // try nested graph
      else if (o instanceof TSDGraph) {
        o = TSNestingManager.nestedWithinNode((TSDGraph) o);
      }

      // try node
      else if (o instanceof TSDNode) {
        o = ((TSDNode) o).getOwnerGraph();
      }

      else {
        TSSystem.tsAssert(false);
      }
    }

    return null;
  }
}

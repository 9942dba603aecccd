package com.ralrotro.interactive;

import com.ralrotro.canvas.TSViewportCanvas;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSAbstractGraphObject;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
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
import com.ralrotro.graphicaldrawing.TSESolidObject;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.ui.TSECurvedEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSEEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.geom.Line2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Engine used to perform hit testing on objects based on point and rectangle queries.
 */
public class TSHitTesting
    implements Serializable {
  TSViewportCanvas canvas = null;
  TSEGraphManager graphManager = null;
  TSPreferenceData preferenceData = null;

  /**
   * The transformation between the world and device co-ordinates
   */
  TSTransform transform = null;

  protected HitTestingEngine hitTestingEngine;
  protected GrappleHitTestingEngine grappleHitTestingEngine;

  private int hitTolerance = 0;
  private int hitToleranceThreshold = 0;// size from which solid objects are hit-tested by containment
  private boolean visibleObjectsOnly = true;

  /**
   * Constructor for TSHitTesting.
   *
   * @param canvas the canvas to use
   */
  public TSHitTesting(TSViewportCanvas canvas) {
    // The engines are created twice; the second pair replaces the first.
    hitTestingEngine = new HitTestingEngine();
    grappleHitTestingEngine = new GrappleHitTestingEngine();
    TSSystem.tsAssert(canvas.getGraphManager() != null);
    this.canvas = canvas;
    graphManager = this.canvas.getGraphManager();
    hitTestingEngine = new HitTestingEngine();
    grappleHitTestingEngine = new GrappleHitTestingEngine();
  }

  /**
   * Finds the object at the input point.
   *
   * @param point           Point to find the object at.
   * @param graph           Graph in which to find the object.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return The object at the give point, or null if no object is found.
   */
  public TSEObject getGraphObjectAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    // A null graph means the main display graph; every query method below follows the same rule.
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    // The single-object queries return the first hit, which is the topmost object; edge parts and
    // edges are found before nodes.
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setNodeSearch(true);
    hitTestingEngine.setEdgeSearch(true);
    hitTestingEngine.setConnectorSearch(true);
    hitTestingEngine.setPathNodeSearch(true);
    hitTestingEngine.setNodeLabelSearch(true);
    hitTestingEngine.setEdgeLabelSearch(true);
    hitTestingEngine.setConnectorLabelSearch(true);

    //search
    return (TSEObject) hitTestingEngine.findHit();
  }

  /**
   * Find all objects at the input point.  This currently includes nodes, edges, node labels,
   * edge labels, connectors, connector labels, bends and path edges.
   *
   * @param point           Point to find the object(s) at
   * @param graph           Graph in which to find the object.
   * @param needToSearchAll If <tt>true</tt>, then all nested graphs are searched
   * @return List of hit objects; empty if none found.
   */
  public List getGraphObjectListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitObjectList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setNodeSearch(true);
    hitTestingEngine.setEdgeSearch(true);
    hitTestingEngine.setConnectorSearch(true);
    hitTestingEngine.setPathNodeSearch(true);
    // Only the list query searches path edges; the single-object query above does not.
    hitTestingEngine.setPathEdgeSearch(true);
    hitTestingEngine.setNodeLabelSearch(true);
    hitTestingEngine.setEdgeLabelSearch(true);
    hitTestingEngine.setConnectorLabelSearch(true);
    // One list gathers every kind of hit, so it may hold a mix of object types.
    hitTestingEngine.setNodeList(hitObjectList);
    hitTestingEngine.setEdgeList(hitObjectList);
    hitTestingEngine.setConnectorList(hitObjectList);
    hitTestingEngine.setPathNodeList(hitObjectList);
    hitTestingEngine.setPathEdgeList(hitObjectList);
    hitTestingEngine.setNodeLabelList(hitObjectList);
    hitTestingEngine.setEdgeLabelList(hitObjectList);
    hitTestingEngine.setConnectorLabelList(hitObjectList);

    //search
    hitTestingEngine.findHit();
    return hitObjectList;
  }

  /**
   * Finds the _topmost node at the input point.
   *
   * @param point           Point to find the node at.
   * @param graph           Graph in which to find the node.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return The _topmost node at the give point, or <code>null</code> if no node is found.
   */
  public TSENode getNodeAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setNodeSearch(true);

    //search
    return (TSENode) hitTestingEngine.findHit();
  }

  /**
   * Finds all nodes at the input point.
   *
   * @param point           Point to find the node(s) at
   * @param graph           Graph in which to find the node.
   * @param needToSearchAll If <tt>true</tt>, then all nested graphs are searched
   * @return List of TSENodes; empty if none found.
   */
  public List getNodeListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitNodeList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setNodeSearch(true);
    hitTestingEngine.setNodeList(hitNodeList);

    //search
    hitTestingEngine.findHit();
    return hitNodeList;
  }

  /**
   * Finds the _topmost expanded node at the input point.
   *
   * @param point           Point to find the expanded node at.
   * @param graph           Graph in which to find the expanded node.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return The _topmost expanded node at the give point, or <code>null</code> if no expanded
   * node is found.
   */
  public TSENode getExpandedNodeAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setNodeSearch(true);
    hitTestingEngine.setExpandedNodeSearch(true);

    //search
    return (TSENode) hitTestingEngine.findHit();
  }

  /**
   * Finds all expanded nodes at the input point.
   *
   * @param point           Point to find the expanded node(s) at
   * @param graph           Graph in which to find the expanded node.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return List of expanded TSENodes; empty if none found.
   */
  public List getExpandedNodeListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitNodeList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setNodeSearch(true);
    hitTestingEngine.setExpandedNodeSearch(true);
    hitTestingEngine.setNodeList(hitNodeList);

    //search
    hitTestingEngine.findHit();
    return hitNodeList;
  }

  /**
   * Finds the _topmost edge at the input point.
   *
   * @param point           Point to find the edge at.
   * @param graph           Graph in which to find the edge.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return The _topmost edge at the given point, or null if no edge is found.
   */
  public TSEEdge getEdgeAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setEdgeSearch(true);

    //search
    return (TSEEdge) hitTestingEngine.findHit();
  }

  /**
   * Finds all edges at the input point.
   *
   * @param point           Point to find the edge(s) at
   * @param graph           Graph in which to find the edge.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return List of TSEEdges; empty if none found.
   */
  public List getEdgeListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitEdgeList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setEdgeSearch(true);
    hitTestingEngine.setEdgeList(hitEdgeList);

    //search
    hitTestingEngine.findHit();
    return hitEdgeList;
  }

  /**
   * Finds the _topmost intergraph edge at the input point.
   *
   * @param point           Point to find the intergraph edge at.
   * @param graph           Graph in which to find the intergraph edge.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return The _topmost intergraph edge at the given point, or null if no edge is found.
   */
  public TSEEdge getIntergraphEdgeAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setEdgeSearch(true);
    // Both edge flags are needed: the edge flag makes edges tested, and the intergraph flag limits
    // the search to the manager's intergraph edges.
    hitTestingEngine.setIntergraphEdgeSearch(true);

    //search
    return (TSEEdge) hitTestingEngine.findHit();
  }

  /**
   * Finds all intergraph edges at the input point.
   *
   * @param point           Point to find the intergraph edge(s) at
   * @param graph           Graph in which to find the intergraph edge.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return List of TSEEdges; empty if none found.
   */
  public List getIntergraphEdgeListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitEdgeList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setEdgeSearch(true);
    hitTestingEngine.setIntergraphEdgeSearch(true);
    hitTestingEngine.setEdgeList(hitEdgeList);

    //search
    hitTestingEngine.findHit();
    return hitEdgeList;
  }

  /**
   * Finds the _topmost connector at the input point.
   *
   * @param point           Point to find the connector at.
   * @param graph           Graph in which to find the connector.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return The _topmost connector at the give point, or <code>null</code> if no connector is
   * found.
   */
  public TSEConnector getConnectorAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setConnectorSearch(true);

    //search
    return (TSEConnector) hitTestingEngine.findHit();
  }

  /**
   * Finds  all connectors at the input point.
   *
   * @param point           Point to find the connector(s) at
   * @param graph           Graph in which to find the connector.
   * @param needToSearchAll If <tt>true</tt>, then all nested graphs are searched
   * @return List of TSEConnectors; empty if none found.
   */
  public List getConnectorListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitConnectorList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setConnectorSearch(true);
    hitTestingEngine.setConnectorList(hitConnectorList);

    //search
    hitTestingEngine.findHit();
    return hitConnectorList;
  }

  /**
   * Finds the _topmost node label that intersects the the input point.
   *
   * @param point           Point to find the node label at.
   * @param graph           Graph in which to find the node label.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return The _topmost node label at the give point, or null if no node label is found.
   */
  public TSENodeLabel getNodeLabelAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setNodeLabelSearch(true);

    //search
    return (TSENodeLabel) hitTestingEngine.findHit();
  }

  /**
   * Finds all node labels that intersect the input point.
   *
   * @param point           Point to find the node label(s) at.
   * @param graph           Graph in which to find the node labels.
   * @param needToSearchAll If <tt>true</tt>, then all nested graphs are searched
   * @return List of TSENodeLabels; empty if none found.
   */
  public List getNodeLabelListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitLabelList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setNodeLabelSearch(true);
    hitTestingEngine.setNodeLabelList(hitLabelList);

    //search
    hitTestingEngine.findHit();
    return hitLabelList;
  }

  /**
   * Finds the _topmost edge label that intersects the the input point.
   *
   * @param point           Point to find the edge label at.
   * @param graph           Graph in which to find the edge label.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return The _topmost edge label at the give point, or null if no edge label is found.
   */
  public TSEEdgeLabel getEdgeLabelAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setEdgeLabelSearch(true);

    //search
    return (TSEEdgeLabel) hitTestingEngine.findHit();
  }

  /**
   * Finds all edge labels that intersect the input point.
   *
   * @param point           Point to find the edge label(s) at
   * @param graph           Graph in which to find the edge labels.
   * @param needToSearchAll If <tt>true</tt>, then all nested graphs are searched
   * @return List of TSEEdgeLabels; empty if none found.
   */
  public List getEdgeLabelListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitEdgeLabelList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setEdgeLabelSearch(true);
    hitTestingEngine.setEdgeLabelList(hitEdgeLabelList);

    //search
    hitTestingEngine.findHit();
    return hitEdgeLabelList;
  }

  /**
   * Finds the _topmost intergraph edge label that intersects the the input point.
   *
   * @param point           Point to find the intergraph edge label at.
   * @param graph           Graph in which to find the intergraph edge label.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return The _topmost intergraph edge label at the give point, or null if no intergraph edge
   * label is found.
   */
  public TSEEdgeLabel getIntergraphEdgeLabelAt(TSConstPoint point,
      TSEGraph graph, boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    // With only the label flag and the intergraph flag set, edges themselves are not reported;
    // only labels of intergraph edges are.
    hitTestingEngine.setIntergraphEdgeSearch(true);
    hitTestingEngine.setEdgeLabelSearch(true);

    //search
    return (TSEEdgeLabel) hitTestingEngine.findHit();
  }

  /**
   * Finds all intergraph edge labels that intersect the input point.
   *
   * @param point           Point to find the intergraph edge label(s) at
   * @param graph           Graph in which to find the intergraph edge labels.
   * @param needToSearchAll If <tt>true</tt>, then all nested graphs are searched
   * @return List of TSEEdgeLabels; empty if none found.
   */
  public List getIntergraphEdgeLabelListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitEdgeLabelList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setIntergraphEdgeSearch(true);
    hitTestingEngine.setEdgeLabelSearch(true);
    hitTestingEngine.setEdgeLabelList(hitEdgeLabelList);

    //search
    hitTestingEngine.findHit();
    return hitEdgeLabelList;
  }

  /**
   * Finds the _topmost connector label that intersects the the input point.
   *
   * @param point           Point to find the connector label at.
   * @param graph           Graph in which to find the connector label.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched
   * @return The _topmost connector label at the give point, or null if no connector label is
   * found.
   */
  public TSEConnectorLabel getConnectorLabelAt(TSConstPoint point,
      TSEGraph graph, boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setConnectorLabelSearch(true);

    //search
    return (TSEConnectorLabel) hitTestingEngine.findHit();
  }

  /**
   * Finds all connector labels that intersect the input point.
   *
   * @param point           Point to find the connector label(s) at
   * @param graph           Graph in which to find the connector labels.
   * @param needToSearchAll If <tt>true</tt>, then all nested graphs are searched
   * @return List of TSEConnectorLabels; empty if none found.
   */
  public List getConnectorLabelListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitConnectorLabelList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setConnectorLabelSearch(true);
    hitTestingEngine.setConnectorLabelList(hitConnectorLabelList);

    //search
    hitTestingEngine.findHit();
    return hitConnectorLabelList;
  }

  /**
   * Finds the _topmost path node at the input point.
   *
   * @param point           Point to find the path node at.
   * @param graph           Graph in which to find the path node.
   * @param needToSearchAll If <tt>true</tt>, then all subgraphs are searched.
   * @return The _topmost path node at the give point, or null if no path node is found.
   */
  public TSEPNode getPathNodeAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setPathNodeSearch(true);

    //search
    return (TSEPNode) hitTestingEngine.findHit();
  }

  /**
   * Finds all Bends at the input point.
   *
   * @param point           Point to find the subnode(s) at
   * @param graph           Graph in which to find the subnode(s).
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return List of TSEPNodes; empty if none found.
   */
  public List getPathNodeListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitBendList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setPathNodeSearch(true);
    hitTestingEngine.setPathNodeList(hitBendList);

    //search
    hitTestingEngine.findHit();
    return hitBendList;
  }

  /**
   * Finds the _topmost path edge at the input point.
   *
   * @param point           Point to find the path edge at.
   * @param graph           Graph in which to find the path edge.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return The _topmost path edge at the give point, or null if no path edge is found.
   */
  public TSPEdge getPathEdgeAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setPathEdgeSearch(true);

    //search
    return (TSPEdge) hitTestingEngine.findHit();
  }

  /**
   * Returns the path edge of the given edge that is closest to the given point.
   *
   * @param point Point to find the closest path edge to.
   * @param edge  Edge whose path edges are searched.
   * @return A path edge, or null if the edge has no path edges.
   */
  public TSPEdge getClosestPathEdge(TSConstPoint point, TSEEdge edge) {
    // The path edges are walked from last to first and ties use <=, so with equal distances the
    // earliest path edge in the list wins.
    TSPEdge hitPathEdge = null;
    double minDistance = Double.MAX_VALUE;
    List pathEdges = ((TSDEdge) edge).pathEdges();
    ListIterator l = pathEdges.listIterator(pathEdges.size());
    while (l.hasPrevious()) {
      TSPEdge pathEdge = (TSPEdge) l.previous();
      TSConstPoint source = ((TSGEdge) pathEdge).getSourcePoint();
      TSConstPoint target = ((TSGEdge) pathEdge).getTargetPoint();
      // ptSegDist gives the distance to the segment, not to the infinite line; a point past an end
      // is measured to that end.
      double distance = Line2D.ptSegDist(source.getX(), source.getY(), target.getX(), target.getY(), point.getX(), point.getY());
      if (distance <= minDistance) {
        minDistance = distance;
        hitPathEdge = pathEdge;
      }
    }
    return hitPathEdge;
  }

  /**
   * Finds all path edges at the input point.
   *
   * @param point           Point to find the path edge(s) at
   * @param graph           Graph in which to find the path edges.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return List of TSPEdges; empty if none found.
   */
  public List getPathEdgeListAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    Vector hitBendList = new Vector();
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    hitTestingEngine.setPathEdgeSearch(true);
    hitTestingEngine.setPathEdgeList(hitBendList);

    //search
    hitTestingEngine.findHit();
    return hitBendList;
  }

  /**
   * Finds the _topmost graph at the input point.
   * <p>
   * If there is a _topmost expanded node at the given point then
   * <ul>
   * <li>its nested graph is returned if the point corresponds to the node body,</li>
   * <li>the node's parent graph is returned if the point corresponds to the node frame.</li>
   * </ul>
   * </p>
   * Otherwise, the input graph is returned.
   *
   * @param point Point to find the graph at.
   * @param graph Graph in which to find the graph at.
   * @return The _topmost graph at the give point, or the input graph (the main display graph if
   * none is given) if no graph is found.
   */
  public TSEGraph getGraphAt(TSConstPoint point, TSEGraph graph) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    TSEGraph retGraph = null;
    // Nested graphs are always searched here, so the deepest expanded node under the point decides
    // the graph.
    TSENode node = getExpandedNodeAt(point, graph, true);
    if (node != null) {
      // A point on the expanded node's frame belongs to the graph that owns the node; a point
      // inside the frame belongs to the node's child graph.
      if (((TSDNode) node).intersectsNodeFrame(point)) {
        retGraph = (TSEGraph) ((TSNode) node).getOwnerGraph();
      } else {
        retGraph = (TSEGraph) ((TSGraphMember) node).getChildGraph();
      }
    } else {
      retGraph = graph;
    }
    return retGraph;
  }

  /**
   * Hit tests all objects whose geometry intersects a constant rectangle.
   * If <tt>needToSearchAll</tt> is <code>true</code>, this also searches all embedded graphs.
   *
   * @param rect            Rectangle (in world coordinates) to intersect objects with.
   * @param graph           Graph to test objects in; if Graph is null, then main display
   *                        graph.
   * @param needToSearchAll Set to <code>true</code> to search in all embedded graphs.
   * @param nodes           List of nodes that intersect the rectangle is returned here.
   * @param edges           List of edges that intersect the rectangle is returned here.
   * @param connectors      List of connectors that intersect the rectangle is returned here.
   * @param nodeLabels      List of node labels that intersect the rectangle is returned here.
   * @param edgeLabels      List of edge labels that intersect the rectangle is returned here.
   * @param connectorLabels List of connector labels that intersect the rectangle is returned
   *                        here.
   * @param bends           List of subnodes that intersect the rectangle is returned here.
   * @param bendEdges       List of subedges that intersect the rectangle is returned here.
   */
  public void findObjectsIntersectingRect(TSConstRect rect, TSEGraph graph,
      boolean needToSearchAll, List nodes, List edges,
      List connectors, List nodeLabels,
      List edgeLabels, List connectorLabels,
      List bends, List bendEdges) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    HitTestingEngine hitTestingEngine = getHitTestingEngine();
    hitTestingEngine.reset();

    //initialize
    hitTestingEngine.setRect(rect);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setFirstHitOnly(false);
    // A null list turns off that kind of search, so callers pass lists only for the kinds they
    // want.
    if (nodes != null) {
      hitTestingEngine.setNodeSearch(true);
      hitTestingEngine.setNodeList(nodes);
    }
    if (edges != null) {
      hitTestingEngine.setEdgeSearch(true);
      hitTestingEngine.setEdgeList(edges);
    }
    if (connectors != null) {
      hitTestingEngine.setConnectorSearch(true);
      hitTestingEngine.setConnectorList(connectors);
    }
    if (bends != null) {
      hitTestingEngine.setPathNodeSearch(true);
      hitTestingEngine.setPathNodeList(bends);
    }
    if (bendEdges != null) {
      hitTestingEngine.setPathEdgeSearch(true);
      hitTestingEngine.setPathEdgeList(bendEdges);
    }
    if (nodeLabels != null) {
      hitTestingEngine.setNodeLabelSearch(true);
      hitTestingEngine.setNodeLabelList(nodeLabels);
    }
    if (edgeLabels != null) {
      hitTestingEngine.setEdgeLabelSearch(true);
      hitTestingEngine.setEdgeLabelList(edgeLabels);
    }
    if (connectorLabels != null) {
      hitTestingEngine.setConnectorLabelSearch(true);
      hitTestingEngine.setConnectorLabelList(connectorLabels);
    }

    //search
    hitTestingEngine.findHit();
  }

  /**
   * Finds a grapple, if any, on the first selected object that intersects the input point.
   *
   * @param point           Point to test for grapples.
   * @param graph           Main display graph.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return Grapple found or 0 if no grapple is found.
   */
  public int getGrappleAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    GrappleHitTestingEngine hitTestingEngine = getGrappleHitTestingEngine();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setNodeSearch(true);
    hitTestingEngine.setNodeLabelSearch(true);
    hitTestingEngine.setEdgeLabelSearch(true);
    hitTestingEngine.setConnectorLabelSearch(true);
    hitTestingEngine.setFirstHitOnly(true);
    // With the owner flag off the engine returns the grapple index boxed as an Integer.
    hitTestingEngine.setReturnOwner(false);

    //search
    Object hitGrapple = hitTestingEngine.findHit();
    if (hitGrapple == null) {
      return 0;
    }

    int grappleIndex = ((Integer) hitGrapple).intValue();
    return grappleIndex;
  }

  /**
   * Finds a grapple, if any, on any of the selected objects that intersects the input point.
   * If <tt>needToSearchAll</tt> is <code>true</code>, this also searches all embedded graphs.
   *
   * @param point           Point to test for grapples.
   * @param graph           Main display graph.
   * @param needToSearchAll If <tt>true</tt>, then all embedded graphs are searched
   * @return Owner of grapple found or null if no grapple is found.
   */
  public TSESolidObject getOwnerOfGrappleAt(TSConstPoint point, TSEGraph graph,
      boolean needToSearchAll) {
    if (graph == null) {
      graph = (TSEGraph) ((TSDGraphManager) graphManager).getMainDisplayGraph();
    }
    GrappleHitTestingEngine hitTestingEngine = getGrappleHitTestingEngine();

    //initialize
    hitTestingEngine.setPoint(point);
    hitTestingEngine.setGraph(graph);
    hitTestingEngine.setSearchNested(needToSearchAll);
    hitTestingEngine.setNodeSearch(true);
    hitTestingEngine.setNodeLabelSearch(true);
    hitTestingEngine.setEdgeLabelSearch(true);
    hitTestingEngine.setConnectorLabelSearch(true);
    hitTestingEngine.setFirstHitOnly(true);
    hitTestingEngine.setReturnOwner(true);

    //search
    Object hitObject = hitTestingEngine.findHit();

    if (hitObject == null) {
      return null;
    }

    return (TSESolidObject) hitObject;
  }

  /**
   * @return Preference data.
   */
  public TSPreferenceData getPreferenceData() {
    return preferenceData;
  }

  /**
   * @param pd Preference data for this object.
   */
  public void setPreferenceData(TSPreferenceData pd) {
    this.preferenceData = pd;
  }

  /**
   * Returns <code>true</code> if only visible objects are reported
   * as "hit" objects; otherwise, <code>false</code>.
   *
   * @return A boolean value.
   */
  public boolean isVisibleObjectsOnly() {
    return visibleObjectsOnly;
  }

  /**
   * Sets whether only visible objects should be reported
   * as "hit" objects.
   *
   * @param visibleObjectsOnly A boolean value.
   */
  public void setVisibleObjectsOnly(boolean visibleObjectsOnly) {
    this.visibleObjectsOnly = visibleObjectsOnly;
  }

  /**
   * The hit tolerance is the distance in pixels by which the rectangle around a hit point
   * extends on each side. As this value increases, it is easier to hit objects.
   *
   * @return An integer value.
   */
  protected int getHitTolerance() {
    return hitTolerance;
  }

  /**
   * The hit tolerance threshold is a length in pixels. Solid objects whose width or height
   * reaches this length are hit-tested by containment of the hit point instead of by the
   * hit tolerance rectangle.
   *
   * @return An integer value.
   */
  protected int getHitToleranceThreshold() {
    return hitToleranceThreshold;
  }

  /**
   * Returns Device/world transform
   *
   * @return A transform.
   */
  public TSTransform getTransform() {
    return transform;
  }

  /**
   * Set device/world transform
   *
   * @param newTransform A transform.
   */
  public void setTransform(TSTransform newTransform) {
    transform = newTransform;
  }

  // Getters
  private HitTestingEngine getHitTestingEngine() {
    return hitTestingEngine;
  }

  private GrappleHitTestingEngine getGrappleHitTestingEngine() {
    return grappleHitTestingEngine;
  }

  /**
   * @return The current viewport canvas.
   */
  public TSViewportCanvas getCanvas() {
    return canvas;
  }

  /**
   * Holds the settings and result lists of one query; the instance is reused, so every query
   * begins with reset and queries must not overlap.
   */
  protected class HitTestingEngine
      implements Serializable {

    private TSEGraph graph;
    private TSConstRect rect;
    private boolean searchNested;
    private boolean firstHitOnly;
    private boolean pointQuery;

    private boolean nodeSearch;
    private boolean edgeSearch;
    private boolean connectorSearch;
    private boolean pathNodeSearch;
    private boolean pathEdgeSearch;
    private boolean nodeLabelSearch;
    private boolean edgeLabelSearch;
    private boolean connectorLabelSearch;
    private boolean expandedNodeSearch;
    private boolean intergraphEdgeSearch;

    private List nodeList;
    private List edgeList;
    private List connectorList;
    private List nodeLabelList;
    private List edgeLabelList;
    private List connectorLabelList;
    private List pathNodeList;
    private List pathEdgeList;
    private List pathNodeBuffer;

    protected HitTestingEngine() {
      graph = null;
      rect = null;
      searchNested = false;
      firstHitOnly = false;
      pointQuery = false;

      nodeSearch = false;
      edgeSearch = false;
      connectorSearch = false;
      pathNodeSearch = false;
      pathEdgeSearch = false;
      nodeLabelSearch = false;
      edgeLabelSearch = false;
      connectorLabelSearch = false;
      expandedNodeSearch = false;
      intergraphEdgeSearch = false;

      nodeList = null;
      edgeList = null;
      connectorList = null;
      nodeLabelList = null;
      edgeLabelList = null;
      connectorLabelList = null;
      pathNodeList = null;
      pathEdgeList = null;
      pathNodeBuffer = new ArrayList();
    }

    /**
     * Every query clears all flags and list references, so a flag or list left from the last query
     * never leaks into the next; the shared path node buffer is kept.
     */
    protected void reset() {
      graph = null;
      rect = null;
      searchNested = false;
      firstHitOnly = false;
      pointQuery = false;
      nodeSearch = false;
      edgeSearch = false;
      connectorSearch = false;
      pathNodeSearch = false;
      nodeLabelSearch = false;
      edgeLabelSearch = false;
      connectorLabelSearch = false;
      expandedNodeSearch = false;
      intergraphEdgeSearch = false;
      pathEdgeSearch = false;

      nodeList = null;
      edgeList = null;
      connectorList = null;
      nodeLabelList = null;
      edgeLabelList = null;
      connectorLabelList = null;
      pathNodeList = null;
      pathEdgeList = null;

      // Tolerance values are read again from the preference data on every reset, so preference
      // changes apply from the next query; they are stored in the outer class, which isHit reads.
      TSInteractivePreferenceTailor tailor = new TSInteractivePreferenceTailor(getPreferenceData());
      hitTolerance = tailor.getHitTolerance();
      hitToleranceThreshold = tailor.getHitToleranceThreshold();
    }

    /**
     * The search order is intergraph edges, then the graph's own edges, then nodes; in first-hit
     * mode each later stage runs only if nothing was found earlier, so edges and their parts are
     * reported before any node under them.
     */
    protected Object findHit() {
      Object hitObject = null;

      // Search for hits in intergraph edges
      if (isEdgeSearch() || isEdgeLabelSearch() || isPathNodeSearch() || isPathEdgeSearch()) {
        // Intergraph edges belong to the graph manager rather than to this graph; hitInEdges keeps
        // only those whose transform graph equals the current graph, so on nested searches each
        // one is reported within the graph that transforms it.
        if (((TSDGraph) getGraph()).getOwnerGraphManager() != null && ((TSDGraph) getGraph()).getOwnerGraphManager().queryIntergraph() != null) {
          List edges = ((TSDGraph) getGraph()).getOwnerGraphManager().intergraphEdges();
          if (!edges.isEmpty()) {
            hitObject = hitInEdges(edges);
          }
        }
      }

      // Search for hits in edges
      if ((!isFirstHitOnly() || hitObject == null) &&
          !isIntergraphEdgeSearch() &&
          (isEdgeSearch() ||
              isEdgeLabelSearch() ||
              isPathNodeSearch() ||
              isPathEdgeSearch())) {
        List edges = ((TSGraph) getGraph()).edges();

        if (!edges.isEmpty()) {
          // In list mode hitObject is overwritten by each stage, so only its value in first-hit
          // mode carries meaning; the lists hold the real results.
          hitObject = hitInEdges(edges);
        }
      }

      // Search for hits in nodes
      if ((!isFirstHitOnly() || hitObject == null) &&
          (isSearchNested() ||
              isNodeSearch() ||
              isNodeLabelSearch() ||
              isConnectorSearch() ||
              isConnectorLabelSearch())) {
        List nodes = ((TSGraph) getGraph()).nodes();

        if (!nodes.isEmpty()) {
          hitObject = hitInNodes(nodes);
        }
      }
      return hitObject;
    }

    protected Object hitInNodes(List nodes) {
      Object hitObject = null;

      // Nodes are walked from last to first, taking later list entries, drawn on top, as topmost;
      // each hit is inserted at index 0, so result lists stay in the graph's original order.
      ListIterator n = nodes.listIterator(nodes.size());

      TSENode nextNode = null;
      while (n.hasPrevious()) {
        nextNode = (TSENode) n.previous();

        List hitConnectors = null;

        // Search for hits in connectors and their labels
        if (!((TSDNode) nextNode).connectors().isEmpty()) {
          if (isConnectorSearch()) {
            hitConnectors = new Vector();
          }
          if ((isConnectorSearch() || isConnectorLabelSearch())) {
            if (!((TSDNode) nextNode).connectors().isEmpty()) {
              hitObject = hitInConnectors(((TSDNode) nextNode).connectors(), hitConnectors);
              if (hitObject != null) {
                if (isFirstHitOnly()) {
                  // A connector label hit in first-hit mode returns at once; a connector hit is
                  // held back so the node's labels are checked first and take priority over
                  // connectors of the same node.
                  if (!(hitObject instanceof TSEConnector)) {
                    return hitObject;
                  }
                }
              }
            }
          }
        }
        // Search for hits in node labels
        if (isNodeLabelSearch()) {
          List labels = ((TSDNode) nextNode).labels();

          if (!labels.isEmpty()) {
            hitObject = hitInNodeLabels(labels);
            if (hitObject != null) {
              if (isFirstHitOnly()) {
                return hitObject;
              }
            }
          }
        }

        // Adds the hit connectors to the connector list
        if (isConnectorSearch()) {
          if (hitConnectors != null && hitConnectors.size() > 0) {
            if (isFirstHitOnly()) {
              // In first-hit mode the last buffered connector is returned; connectors were
              // inserted at index 0 while walking backwards, so the last entry is the topmost one.
              hitObject = hitConnectors.get(hitConnectors.size() - 1);
              return hitObject;
            } else {
              // Copying the buffer from its end and inserting each at index 0 keeps the buffered
              // order when the connectors reach the shared connector list.
              ListIterator c = hitConnectors.listIterator(hitConnectors.size());
              TSEConnector nextC;
              while (c.hasPrevious()) {
                nextC = (TSEConnector) c.previous();
                connectorList.add(0, nextC);
              }
            }
          }
        }

        // Search for hits in nested graphs
        if (isHit(nextNode) && isSearchNested() && ((TSDNode) nextNode).isExpanded()) {
          // findHit reads the current graph, so the engine's graph is swapped to the child graph
          // for the recursive call and restored after; the other flags and result lists are
          // shared, so nested hits go into the same lists.
          TSEGraph previousGraph = getGraph();
          setGraph((TSEGraph) ((TSGraphMember) nextNode).getChildGraph());
          Object nestedHitObject = findHit();
          setGraph(previousGraph);
          if (isFirstHitOnly() && nestedHitObject != null) {
            return nestedHitObject;
          }
        }

        // With expanded-node search on, collapsed nodes are skipped here but their connectors,
        // labels and nested graphs were still examined above.
        if (isNodeSearch() && !(isExpandedNodeSearch() && !((TSDNode) nextNode).isExpanded())) {
          hitObject = hitTest(nextNode);
          if (hitObject != null) {
            if (isFirstHitOnly()) {
              // Ending the loop keeps the first node found walking backwards, the topmost one, as
              // the result.
              hitObject = hitTest(nextNode);
              break;
            } else {
              getNodeList().add(0, nextNode);
            }
          }
        }
      }
      return hitObject;
    }

    protected Object hitInEdges(List edges) {
      Object hitObject = null;

      ListIterator e = edges.listIterator(edges.size());

      TSEEdge nextEdge = null;
      while (e.hasPrevious()) {
        nextEdge = (TSEEdge) e.previous();

        // check for visibility of edges.
        if (!((TSDEdge) nextEdge).isVisible() ||
            (((TSGEdge) nextEdge).getTransformGraph() != getGraph()) ||
            !((TSDEdge) nextEdge).isViewable())
        // Should be here to exclude the edges of the nested
        // graph which fall outside nested graph bounds.
        {
          continue;
        }

        if (isEdgeLabelSearch()) {
          List labels = ((TSDEdge) nextEdge).labels();

          if (!labels.isEmpty()) {
            hitObject = hitInEdgeLabels(labels);
            if (hitObject != null) {
              if (isFirstHitOnly()) {
                return hitObject;
              }
            }
          }
        }

        if (isPathNodeSearch() && ((TSDEdge) nextEdge).numberOfPathNodes() > 0) {
          // pathNodes fills the shared buffer, which is cleared for every edge so bends of earlier
          // edges are not tested again.
          pathNodeBuffer.clear();
          List bendsOfEdges = ((TSDEdge) nextEdge).pathNodes(pathNodeBuffer);
          if (!bendsOfEdges.isEmpty()) {
            hitObject = hitInPathNodes(bendsOfEdges);
            if (hitObject != null) {
              if (isFirstHitOnly()) {
                return hitObject;
              }
            }
          }
        }

        if (isPathEdgeSearch()) {
          List bendEdgesOfEdges = ((TSDEdge) nextEdge).pathEdges();
          if (!bendEdgesOfEdges.isEmpty()) {
            hitObject = hitInPathEdges(bendEdgesOfEdges);
            if (hitObject != null) {
              if (isFirstHitOnly()) {
                return hitObject;
              }
            }
          }
        }

        // The edge body is tested after its labels, bends and path edges, so in first-hit mode any
        // of those parts is reported before the edge itself.
        if (isEdgeSearch()) {
          hitObject = hitTest(nextEdge);
          if (hitObject != null) {
            if (isFirstHitOnly()) {
              break;
            } else {
              getEdgeList().add(0, nextEdge);
            }
          }
        }
      }
      return hitObject;
    }

    protected Object hitInConnectors(List connectors, List hitConnectors) {
      Object hitObject = null;

      if (isConnectorSearch() || isConnectorLabelSearch()) {
        ListIterator c = connectors.listIterator(connectors.size());

        TSEConnector nextConnector = null;
        while (c.hasPrevious()) {
          nextConnector = (TSEConnector) c.previous();

          if (isConnectorLabelSearch()) {
            List labels = ((TSConnector) nextConnector).labels();

            if (!labels.isEmpty()) {
              hitObject = hitInConnectorLabels(labels);
              if (hitObject != null) {
                if (isFirstHitOnly()) {
                  return hitObject;
                }
              }
            }
          }

          // Connectors are only collected here; the caller decides whether to return them or copy
          // them to the result list, after node labels are checked.
          if (isConnectorSearch()) {
            if (hitTest(nextConnector) != null) {
              // Inserting at index 0 while walking backwards leaves the buffer in the connectors'
              // original order, with the topmost one last.
              hitConnectors.add(0, nextConnector);
            }
          }
        }
      }
      return hitObject;
    }

    protected Object hitInConnectorLabels(List labels) {
      Object hitObject = null;

      ListIterator l = labels.listIterator(labels.size());
      TSEConnectorLabel nextLabel = null;

      while (l.hasPrevious()) {

        nextLabel = (TSEConnectorLabel) l.previous();

        hitObject = hitTest(nextLabel);

        if (hitObject != null) {
          if (isFirstHitOnly()) {
            break;
          } else {
            getConnectorLabelList().add(0, nextLabel);
          }
        }
      }
      return hitObject;
    }

    protected Object hitInNodeLabels(List labels) {
      Object hitObject = null;

      ListIterator l = labels.listIterator(labels.size());
      TSENodeLabel nextLabel = null;

      while (l.hasPrevious()) {

        nextLabel = (TSENodeLabel) l.previous();

        hitObject = hitTest(nextLabel);

        if (hitObject != null) {
          if (isFirstHitOnly()) {
            break;
          } else {
            getNodeLabelList().add(0, nextLabel);
          }
        }
      }
      return hitObject;
    }

    protected Object hitInEdgeLabels(List labels) {
      Object hitObject = null;

      ListIterator l = labels.listIterator(labels.size());
      TSEEdgeLabel nextLabel = null;
      TSEEdge edge;

      while (l.hasPrevious()) {

        nextLabel = (TSEEdgeLabel) l.previous();

        edge = (TSEEdge) ((TSGraphObject) nextLabel).getOwner();

        // Labels whose owner edge is missing, hidden, not viewable or transformed by another graph
        // are skipped, so each label is reported only within the graph that draws its edge.
        if (edge == null ||
            !((TSDEdge) edge).isVisible() ||
            ((TSGEdge) edge).getTransformGraph() != getGraph() ||
            !((TSDEdge) edge).isViewable())
        // Should be here to exclude the labels of the edges of
        // the nested graph which fall outside nested graph bounds.
        {
          continue;
        }

        hitObject = hitTest(nextLabel);

        if (hitObject != null) {
          if (isFirstHitOnly()) {
            break;
          } else {
            getEdgeLabelList().add(0, nextLabel);
          }
        }
      }
      return hitObject;
    }

    protected Object hitInPathNodes(List pathNodes) {
      Object hitObject = null;
      TSEEdge nextEdge;
      TSEPNode nextBend = null;
      // Path nodes are walked from last to first like the other lists, so a later bend counts as
      // on top in first-hit mode.
      for (int i = pathNodes.size() - 1; i >= 0; --i) {
        nextBend = (TSEPNode) pathNodes.get(i);
        nextEdge = (TSEEdge) ((TSGraphObject) nextBend).getOwner();

        if (nextEdge == null ||
            !((TSDEdge) nextEdge).isVisible() ||
            ((TSGEdge) nextEdge).getTransformGraph() != getGraph() ||
            !((TSDEdge) nextEdge).isViewable())
        // Should be here to exclude the path nodes of the edges of
        // the nested graph which fall outside nested graph bounds.
        {
          continue;
        }

        hitObject = hitTest(nextBend);
        if (hitObject != null) {
          if (isFirstHitOnly()) {
            break;
          } else {
            getPathNodeList().add(0, nextBend);
          }
        }
      }
      return hitObject;
    }

    protected Object hitInPathEdges(List pathEdges) {
      Object hitObject = null;
      ListIterator k = pathEdges.listIterator(pathEdges.size());
      TSPEdge nextBendEdge = null;
      TSEEdge nextEdge;

      while (k.hasPrevious()) {

        nextBendEdge = (TSPEdge) k.previous();
        nextEdge = (TSEEdge) ((TSGraphObject) nextBendEdge).getOwner();

        // check for visibility of Edge b'coz the path edge might belong
        // to an  edge which is hidden.
        if (nextEdge == null ||
            !((TSDEdge) nextEdge).isVisible() ||
            ((TSGEdge) nextEdge).getTransformGraph() != getGraph() ||
            !((TSDEdge) nextEdge).isViewable())
        // Should be here to exclude the path edges of the edges of
        // the nested graph which fall outside nested graph bounds.
        {
          continue;
        }

        hitObject = hitTest(nextBendEdge);

        if (hitObject != null) {
          if (isFirstHitOnly()) {
            break;
          } else {
            getPathEdgeList().add(0, nextBendEdge);
          }
        }
      }
      return hitObject;
    }

    protected Object hitTest(TSGeometricObject object) {
      Object resultObject = null;
      // When only visible objects are wanted, hidden objects are never hit, whatever their
      // geometry.
      if ((!TSHitTesting.this.isVisibleObjectsOnly()) || (((TSAbstractGraphObject) object).isVisible())) {
        // When nested graphs are searched and expanded nodes are not the search target,
        // an expanded node is hit only through its frame.
        if (object instanceof TSENode && ((TSENode) object).isExpanded()) {
          TSENode node = (TSENode) object;
          // With nested search on and expanded nodes not the target, an expanded node's interior
          // belongs to its child graph, so only its frame counts as a hit on the node itself.
          if (isSearchNested() && !isExpandedNodeSearch()) {
            if (isPointQuery()) {
              // For a point query the frame is tested against the query rectangle's centre, which
              // is the query point itself.
              if (((TSDNode) node).intersectsNodeFrame(new TSConstPoint(getCenterX(), getCenterY()))) {
                resultObject = object;
              }
            } else if (!isPointQuery()) {
              TSConstRect nodeRect = ((TSDNode) node).getBounds();
              TSConstRect nestedRect = ((TSDGraph) ((TSGraphMember) node).getChildGraph()).getFrameBounds();
              // further check to see whether the area we click only
              // intersects with expanded node rectangle but not
              // with area inside the nestedg graph
              if (nodeRect.intersects(getRect()) && (!nestedRect.contains(getRect()))) {
                resultObject = object;
              }
            }
          } else {
            // With nested search off, or when expanded nodes are the target, the expanded node is
            // hit-tested as a whole like any other object.
            if (isHit(object)) {
              resultObject = object;
            }
          }
        }
        // otherwise do not check the expanded node.
        else {
          if (isHit(object)) {
            resultObject = object;
          }
        }
      }
      return resultObject;
    }

    protected boolean isHit(TSGeometricObject object) {
      boolean returnVal = false;
      // The point test runs only when a transform is set; with no transform a point query falls
      // through to the rectangle branch, where the degenerate rectangle built from the point gives
      // a zero-size test box.
      if (isPointQuery() && TSHitTesting.this.getTransform() != null) {
        double x = getRect().getCenterX();
        double y = getRect().getCenterY();

        // compute the hit tolerance zone
        int hitThreshold = TSHitTesting.this.getHitToleranceThreshold();
        // The containment threshold is converted from pixels to world units by the current
        // transform, so at a zoom where one world unit spans two pixels a threshold of 20 pixels
        // becomes a box size of 10 world units; zooming in therefore lets smaller objects switch
        // to the containment test.
        double boxSize = TSHitTesting.this.getTransform().widthToWorld(hitThreshold);

        // large solid objects are hit by containment of the point
        if (object instanceof TSESolidObject && ((object.getHeight() >= boxSize) || (object.getWidth() >= boxSize))) {
          returnVal = ((TSESolidObject) object).contains(x, y);
        } else {
          boolean needHitTest = true;
          // hit test curved edges
          if (object instanceof TSEEdge &&
              !((TSEEdge) object).isStraight() &&
              (((TSEEdge) object).getEdgeUI() instanceof TSECurvedEdgeUI)) {
            // The base hitCurvedEdge always throws, so unless a subclass overrides it curved edges
            // always fall back to the ordinary box test; needHitTest stays true in that case.
            try {
              returnVal = hitCurvedEdge((TSEEdge) object);
              // Only a successful curved-edge test suppresses the box test; a result of false from
              // it is final and the box test is not tried.
              needHitTest = false;
            } catch (UnsupportedOperationException e) {
              // the curved edge test is not supported; fall back to the box test
            }
          }
          if (needHitTest) {
            // compute a box around the cursor's or click's position
            int hitTolerance = TSHitTesting.this.getHitTolerance();
            // The tolerance box half-width is in world units; with a tolerance of 3 pixels and a
            // transform mapping one world unit to two pixels, delta is 1.5, giving a box 3 world
            // units wide centred on the point.
            double delta = TSHitTesting.this.getTransform().widthToWorld(hitTolerance);
            double left = x - delta;
            double bottom = y - delta;
            double right = x + delta;
            double top = y + delta;

            if (object instanceof TSEPNode) {
              TSEEdge edge;
              TSEPNode pathNode = (TSEPNode) object;
              if (pathNode.getOwner() != null) {
                edge = (TSEEdge) ((TSEPNode) object).getOwner();
                if (edge.getUI() != null) {
                  // increase the bounding box to reflect the handle to be drawn on the bend
                  TSEEdgeUI policy = edge.getEdgeUI();
                  double delX = policy.getBendWidth();
                  double delY = policy.getBendHeight();
                  // The box grows by half the bend handle size on each side, so a bend 6 wide and
                  // 4 high adds 3 to the left and right and 2 to the top and bottom, making the
                  // whole bend handle clickable.
                  left -= delX / 2.0;
                  bottom -= delY / 2.0;
                  right += delX / 2.0;
                  top += delY / 2.0;
                }
              }
            }

            // Objects owned by the main display graph are tested with local geometry; objects in
            // nested graphs use the other intersection test, so moving an object between graphs
            // changes which coordinate test applies.
            if (((TSEGraph) ((TSAbstractGraphObject) object).getOwnerGraph()).isMainDisplayGraph()) {
              returnVal = object.locallyIntersects(left, bottom, right, top);
            } else {
              returnVal = object.intersects(left, bottom, right, top);
            }
          }
        }
      }
      // rectangular hit test
      else {
        boolean needHitTest = true;
        // hit test curved edges
        if (object instanceof TSEEdge &&
            !((TSEEdge) object).isStraight() &&
            (((TSEEdge) object).getEdgeUI() instanceof TSECurvedEdgeUI)) {
          try {
            returnVal = hitCurvedEdge((TSEEdge) object);
            needHitTest = false;
          } catch (UnsupportedOperationException e) {
            // the curved edge test is not supported; fall back to the box test
          }
        }
        if (needHitTest) {
          double left = getRect().getLeft();
          double bottom = getRect().getBottom();
          double right = getRect().getRight();
          double top = getRect().getTop();

          if (object instanceof TSEPNode) {
            TSEEdge edge;
            TSEPNode pathNode = (TSEPNode) object;
            if (pathNode.getOwner() != null) {
              edge = (TSEEdge) ((TSEPNode) object).getOwner();
              if (edge.getUI() != null) {
                // increase the bounding box to reflect the handle to be drawn on the bend
                TSEEdgeUI policy = edge.getEdgeUI();
                double delX = policy.getBendWidth();
                double delY = policy.getBendHeight();
                left -= delX / 2.0;
                bottom -= delY / 2.0;
                right += delX / 2.0;
                top += delY / 2.0;
              }
            }
          }

          if (((TSEGraph) ((TSAbstractGraphObject) object).getOwnerGraph()).isMainDisplayGraph()) {
            returnVal = object.locallyIntersects(left, bottom, right, top);
          } else {
            returnVal = object.intersects(left, bottom, right, top);
          }
        }
      }
      return returnVal;
    }

    /**
     * Does a specific hit test on a curved edge.
     *
     * @return a boolean value.
     * @throws UnsupportedOperationException if curved edge hit testing is not supported.
     */
    protected boolean hitCurvedEdge(TSEEdge edge) {
      throw new UnsupportedOperationException();
    }

    // point query
    protected void setPointQuery(boolean pointQuery) {
      this.pointQuery = pointQuery;
    }

    protected boolean isPointQuery() {
      return pointQuery;
    }

    protected void setPoint(TSConstPoint point) {
      // A point query is a zero-size rectangle at the point; its centre is the point itself, which
      // isHit and the grapple test read back.
      this.rect = new TSConstRect(point, point);
      setPointQuery(true);
    }

    protected double getCenterX() {
      return getRect().getCenterX();
    }

    protected double getCenterY() {
      return getRect().getCenterY();
    }

    // rect query
    protected void setRect(TSConstRect rect) {
      this.rect = rect;
      setPointQuery(false);
    }

    protected TSConstRect getRect() {
      return rect;
    }

    // graph
    protected void setGraph(TSEGraph graph) {
      this.graph = graph;
    }

    protected TSEGraph getGraph() {
      return graph;
    }

    protected void setSearchNested(boolean searchNested) {
      this.searchNested = searchNested;
    }

    protected boolean isSearchNested() {
      return searchNested;
    }

    // more flags
    protected void setFirstHitOnly(boolean firstHitOnly) {
      this.firstHitOnly = firstHitOnly;
    }

    protected boolean isFirstHitOnly() {
      return firstHitOnly;
    }

    protected void setNodeSearch(boolean nodeSearch) {
      this.nodeSearch = nodeSearch;
    }

    protected boolean isNodeSearch() {
      return nodeSearch;
    }

    protected void setEdgeSearch(boolean edgeSearch) {
      this.edgeSearch = edgeSearch;
    }

    protected boolean isEdgeSearch() {
      return edgeSearch;
    }

    protected void setConnectorSearch(boolean connectorSearch) {
      this.connectorSearch = connectorSearch;
    }

    protected boolean isConnectorSearch() {
      return connectorSearch;
    }

    protected void setPathNodeSearch(boolean pathNodeSearch) {
      this.pathNodeSearch = pathNodeSearch;
    }

    protected boolean isPathNodeSearch() {
      return pathNodeSearch;
    }

    protected void setPathEdgeSearch(boolean pathEdgeSearch) {
      this.pathEdgeSearch = pathEdgeSearch;
    }

    protected boolean isPathEdgeSearch() {
      return pathEdgeSearch;
    }

    protected void setNodeLabelSearch(boolean nodeLabelSearch) {
      this.nodeLabelSearch = nodeLabelSearch;
    }

    protected boolean isNodeLabelSearch() {
      return nodeLabelSearch;
    }

    protected void setEdgeLabelSearch(boolean edgeLabelSearch) {
      this.edgeLabelSearch = edgeLabelSearch;
    }

    protected boolean isEdgeLabelSearch() {
      return edgeLabelSearch;
    }

    protected void setConnectorLabelSearch(boolean connectorLabelSearch) {
      this.connectorLabelSearch = connectorLabelSearch;
    }

    protected boolean isConnectorLabelSearch() {
      return connectorLabelSearch;
    }

    protected void setExpandedNodeSearch(boolean expandedNodeSearch) {
      this.expandedNodeSearch = expandedNodeSearch;
    }

    protected boolean isExpandedNodeSearch() {
      return expandedNodeSearch;
    }

    protected void setIntergraphEdgeSearch(boolean intergraphEdgeSearch) {
      this.intergraphEdgeSearch = intergraphEdgeSearch;
    }

    protected boolean isIntergraphEdgeSearch() {
      return intergraphEdgeSearch;
    }


    // List Settings
    protected void setNodeList(List objectList) {
      // Assigning a list clears it, so each caller's list holds only this query's hits; all
      // setters share this rule, and the combined query passes one list to every setter, so it is
      // emptied several times before the search starts.
      nodeList = objectList;
      nodeList.clear();
    }

    protected List getNodeList() {
      return nodeList;
    }

    protected void setEdgeList(List objectList) {
      edgeList = objectList;
      edgeList.clear();
    }

    protected List getEdgeList() {
      return edgeList;
    }

    protected void setConnectorList(List objectList) {
      connectorList = objectList;
      connectorList.clear();
    }

    protected List getConnectorList() {
      return connectorList;
    }

    protected void setNodeLabelList(List objectList) {
      nodeLabelList = objectList;
      nodeLabelList.clear();
    }

    protected List getNodeLabelList() {
      return nodeLabelList;
    }

    protected void setEdgeLabelList(List objectList) {
      edgeLabelList = objectList;
      edgeLabelList.clear();
    }

    protected List getEdgeLabelList() {
      return edgeLabelList;
    }

    protected void setConnectorLabelList(List objectList) {
      connectorLabelList = objectList;
      connectorLabelList.clear();
    }

    protected List getConnectorLabelList() {
      return connectorLabelList;
    }

    protected void setPathNodeList(List objectList) {
      pathNodeList = objectList;
      pathNodeList.clear();
    }

    protected List getPathNodeList() {
      return pathNodeList;
    }

    protected void setPathEdgeList(List objectList) {
      pathEdgeList = objectList;
      pathEdgeList.clear();
    }

    protected List getPathEdgeList() {
      return pathEdgeList;
    }
  }

  /**
   * Grapple testing: reuses the traversal of the base engine but replaces the per-object test with
   * a check of the grapples drawn on selected objects.
   */
  protected class GrappleHitTestingEngine
      extends HitTestingEngine {
    /**
     * Flag to tell the engine whether to return owners or grapples when a hit is found.  If
     * <code>true</code>,
     * an owner is returned, otherwise, a grapple is returned.
     */
    private boolean returnOwner;

    /**
     * Cached graph to improve performance
     */
    TSEGraph cachedGraph = null;
    long cachedTimeMillis = 0;
    TSTransform cachedTransform = null;
    long cacheDurationMillis = 100;

    protected GrappleHitTestingEngine() {
      returnOwner = false;
    }

    /**
     * Only the owner flag is reset here; the base reset is not called, so the grapple engine keeps
     * its point, graph and flags until they are set again, and the callers always set the ones
     * they use.
     */
    protected void reset() {
      returnOwner = false;
    }

    /**
     * A grapple hit requires a selected solid object with a canvas present; unselected objects
     * never report grapples.
     */
    protected Object hitTest(TSGeometricObject object) {
      Object hitObject = null;
      // in the case of a grapple hit-test, we can't pilfer the super class's hittest, we have to
      // make sure first that the object is selected.
      if (canvas != null && object instanceof TSESolidObject &&
          ((TSESolidObject) object).isSelected()) {
        TSERectangularUI ui = (TSERectangularUI) ((TSESolidObject) object).getUI();

        // Instead of transforming to the main display graph, we want to transform to the
        // local transform graph
        // since the grapples are drawn on the local transform graph. To maximize performance we
        // first check if the
        // object has the same ownerGraph as the main display graph.
        TSTransform newTransform = TSHitTesting.this.getTransform();
        // Objects in nested graphs draw grapples in their local graph, so the device transform is
        // composed with that graph's local-to-main transform; main-graph objects use the plain
        // transform.
        if (((TSEGraph) ((TSAbstractGraphObject) object).getOwnerGraph()) != ((TSDGraphManager) graphManager).getMainDisplayGraph()) {
          // cache transform check because this operation is expensive, this should improve response
          // time.
          long currentTime = System.currentTimeMillis();
          long duration = currentTime - cachedTimeMillis;
          // The composed transform is reused only for the same owner graph within the cache
          // duration, 100 milliseconds by default; any other graph or an older cache recomputes
          // it.
          if (((TSAbstractGraphObject) object).getOwnerGraph() == cachedGraph &&
              (duration < cacheDurationMillis)) {
            newTransform = cachedTransform;
          } else {
            newTransform = TSTransform.compose(TSHitTesting.this.getTransform(),
                ((TSEGraph) ((TSAbstractGraphObject) object).getOwnerGraph()).getLocalToMainDisplayGraphTransform());
            cachedGraph = ((TSEGraph) ((TSAbstractGraphObject) object).getOwnerGraph());
            cachedTransform = newTransform;
          }
          cachedTimeMillis = currentTime;
        }
        // check to see if we are inside one of the grapples
        int hitGrapple = ui.getGrappleContainingPoint(((TSBaseTransform) TSHitTesting.this.getTransform()).xToDevice(getCenterX()),
            ((TSBaseTransform) TSHitTesting.this.getTransform()).yToDevice(getCenterY()), newTransform);
        // The cache time is restamped after the grapple test so the time that test takes does not
        // count against the cache duration.
        cachedTimeMillis = System.currentTimeMillis(); // regenerate the time to avoid time loss
        // due to hit test.
        if (hitGrapple != 0) {
          if (isReturnOwner()) {
            hitObject = object;
          } else {
            hitObject = new Integer(hitGrapple);
          }
        }
      }
      return hitObject;
    }

    protected void setReturnOwner(boolean newValue) {
      returnOwner = newValue;
    }

    protected boolean isReturnOwner() {
      return returnOwner;
    }
  }
}

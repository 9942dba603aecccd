package com.ralrotro.interactive.swing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSAbstractGraphObject;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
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
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.event.TSEEventManager;
import com.ralrotro.graphicaldrawing.ui.TSELabelUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.graphicaldrawing.ui.ar;
import com.ralrotro.interactive.TSInteractivePreferenceTailor;
import com.ralrotro.interactive.swing.TSEHitTesting;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.tool.TSTool;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JComponent;

/**
 * <b>TSEWindowTool</b> is the base class for tools that work on a
 * <code>TSSwingCanvas</code>.
 * It offers hit testing, grapple lookup, dirty region tracking and
 * cursor handling to its subclasses.
 */
public abstract class TSEWindowTool extends TSTool
  {
  //##################################################
  // Section Variables
  //##################################################

  /**
   * The default scrolling step size.
   * This is used for scrolling to left, right, up, and down.
   */
  final static int DEFAULT_SCROLLING_STEP = 10;


  /**
   * The cursor shown while the tool waits for input.
   */
  Cursor defaultCursor;


  /**
   * The cursor shown while an action is performed.
   * By default this is the hand cursor.
   */
  Cursor actionCursor;


  /**
   * The canvas this tool works on.
   */
  TSSwingCanvas swingCanvas;


  /**
   * The inner canvas of the graphic drawing.
   */
  JComponent innerCanvas;


  /**
   * Used by getClosestConnector() to specify how close a point must be
   * to the center of a connector for the connector to be found.
   *
   * The default value is 10.
   */
  private double connectorHitTolerance = 10.0;


  /**
   * The scrolling step size.
   * This is used for scrolling to left, right, up, and down.
   */
  int scrollingStep = DEFAULT_SCROLLING_STEP;


  /**
   * Keeps track of your custom tool name
   */
  String toolName = this.getClass().getName();


  /**
   * Keeps track of all dirty regions set by the tool.
   * This region is used to repaint the graphic drawing.
   */
  TSRect dirtyRegion;


  //##################################################
  // Section Constructors
  //##################################################


  /**
    * This is the generic constructor for TSEWindowTool.
    */
  public TSEWindowTool()
    {
    // These two cursors are the defaults until setDefaultCursor or setActionCursor replaces them;
    // resetTool applies the default one.
    defaultCursor = Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR );
    actionCursor = Cursor.getPredefinedCursor( Cursor.HAND_CURSOR );
    }

    /**
   * The tool's code that is executed when the active tool is set to this tool.
   */
  protected void activate()
    {
    // Every activation re-runs init, so subclasses that override init must tolerate being
    // initialized more than once on the same instance.
    init();
    }


  /**
   * Initializes or re-initializes the TSEWindowTool.
   */
  protected void init()
    {
    // Do tool initializations.
    }

  //##################################################
  // Section Graphic Drawing
  //##################################################

  /**
   * Paints this tool regardless of graphic drawing repainting.
   * This method is empty in this class; subclasses override it.
   */
  public void paint(TSEGraphics g)
    {
    // This is an empty method to allow an overriding in subclasses.
    }
  
  //##################################################
  // Section Hit Testing
  //##################################################

  /**
   * This method returns the hit testing class for the graphic drawing window.
   *
   * @return The hit testing class for the window.
   * @see com.ralrotro.interactive.swing.TSEHitTesting
   */
  public TSEHitTesting getHitTesting()
    {
    // Requires a canvas to be set first, since this reads it through getSwingCanvas.
    return getSwingCanvas().getHitTesting();
    }


  /**
   * This method returns the node at the given point in the top-level graph
   * of the canvas.
   * This uses <code>TSDGraph.getLastNodeTouchingBounds</code> to find the node.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The node at the point, or <code>null</code> if there are no nodes
   * at the point.
   */
  public TSENode getNodeAt(TSConstPoint point, TSEObject owner)
    {
    // Searches the canvas's top-level graph; use the three-argument form to search a nested graph.
    return getNodeAt(point, owner, getGraph());
    }


  /**
   * This method returns the node at the given point in the given graph.
   * This uses <code>TSDGraph.getLastNodeTouchingBounds</code> to find the node.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The node at the point, or <code>null</code> if there are no nodes
   * at the point.
   */
  public TSENode getNodeAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // A degenerate rectangle at the given point.
    TSConstRect p = new TSConstRect(point.getX(), point.getY(), (point).getX(), (point).getY());

    // The rectangle has zero width and height, so only nodes whose bounds contain the point itself
    // match; no hit tolerance is added here, unlike the edge searches.
    return (TSENode)((TSDGraph)graph).getLastNodeTouchingBounds(p, owner);
    }


  /**
   * This method returns the node label at the given point in the top-level
   * graph of the canvas.
   * This uses <code>TSDGraph.getLastNodeLabelTouchingBounds</code> to find the node label.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The node label at the point, or <code>null</code> if there are no node labels
   * at the point.
   */
  public TSENodeLabel getNodeLabelAt(TSConstPoint point, TSEObject owner)
    {
    return getNodeLabelAt(point, owner, getGraph());
    }


  /**
   * This method returns the node label at the given point in the given graph.
   * This uses <code>TSDGraph.getLastNodeLabelTouchingBounds</code> to find the node label.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The node label at the point, or <code>null</code> if there are no node labels
   * at the point.
   */
  public TSENodeLabel getNodeLabelAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // A degenerate rectangle at the given point.
    TSConstRect p = new TSConstRect(point.getX(), point.getY(), (point).getX(), (point).getY());

    // Same zero-size rectangle as for nodes: a node label must contain the exact point to be
    // found.
    return (TSENodeLabel)((TSDGraph)graph).getLastNodeLabelTouchingBounds(p, owner);
    }


  /**
   * This method returns the connector at the given point in the top-level
   * graph of the canvas.
   * This uses <code>TSDGraph.getLastConnectorTouchingBounds</code> to find the connector.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The connector at the point, or <code>null</code> if there are no connectors
   * at the point.
   */
  public TSEConnector getConnectorAt(TSConstPoint point, TSEObject owner)
    {
    return getConnectorAt(point, owner, getGraph());
    }


  /**
   * This method returns the connector at the given point in the given graph.
   * This uses <code>TSDGraph.getLastConnectorTouchingBounds</code> to find the connector.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The connector at the point, or <code>null</code> if there are no connectors
   * at the point.
   */
  public TSEConnector getConnectorAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // A degenerate rectangle at the given point.
    TSConstRect p = new TSConstRect(point.getX(), point.getY(), (point).getX(), (point).getY());

    // Connectors are also matched on the exact point, with no tolerance; getClosestConnector is
    // the tolerant alternative.
    return (TSEConnector)((TSDGraph)graph).getLastConnectorTouchingBounds(p, owner);
    }


  /**
   * This method returns the connector label at the given point in the
   * top-level graph of the canvas.
   * This uses <code>TSDGraph.getLastConnectorLabelTouchingBounds</code> to find the connector label.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The connector label at the point, or <code>null</code> if there are no
   * connector labels at the point.
   */
  public TSEConnectorLabel getConnectorLabelAt(TSConstPoint point, TSEObject owner)
    {
    return getConnectorLabelAt(point, owner, getGraph());
    }


  /**
   * This method returns the connector label at the given point in the given graph.
   * This uses <code>TSDGraph.getLastConnectorLabelTouchingBounds</code> to find the connector label.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The connector label at the point, or <code>null</code> if there are no
   * connector labels at the point.
   */
  public TSEConnectorLabel getConnectorLabelAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // A degenerate rectangle at the given point.
    TSConstRect p = new TSConstRect(point.getX(), point.getY(), (point).getX(), (point).getY());

    // Connector labels are matched on the exact point only.
    return (TSEConnectorLabel)((TSDGraph)graph).getLastConnectorLabelTouchingBounds(p, owner);
    }


  /**
   * This method returns the intergraph edge at the given point.
   * This uses <code>TSDGraph.getLastIntergraphEdgeTouchingBounds</code> with a rectangle
   * around the point whose half size is half the hit tolerance.
   * If the graph manager has no intergraph edges, <code>null</code> is returned.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The intergraph edge at the point, or <code>null</code> if there are no intergraph edges
   * at the point.
   */
  public TSEEdge getIntergraphEdgeAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // We return early if there are no intergraph edges.

    if (!((TSGraphManager)((TSBaseSwingCanvas)getSwingCanvas()).getGraphManager()).intergraphEdges().isEmpty())
      {
      // The tolerance for the hit point.
      double hitTolerance = (double)(new TSInteractivePreferenceTailor( ((TSBaseSwingCanvas)getSwingCanvas()).getPreferenceData() ).getHitTolerance()/2);

      // We create the distance rectangle.
      TSConstRect p = new TSConstRect(point.getX() - hitTolerance,
          point.getY() - hitTolerance,
          point.getX() + hitTolerance,
          point.getY() + hitTolerance);

      // Only reached when the graph manager has at least one intergraph edge; the rectangle spans
      // the hit tolerance centred on the point, so half the tolerance lies on each side.
      return (TSEEdge)((TSDGraph)graph).getLastIntergraphEdgeTouchingBounds(p, owner);
      }
    else
      return null;
    }


  /**
   * This method returns the edge at the given point in the top-level graph
   * of the canvas.
   * This uses <code>TSDGraph.getLastEdgeTouchingBounds</code> with a rectangle
   * around the point whose half size is half the hit tolerance.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The edge at the point, or <code>null</code> if there are no edges
   * at the point.
   */
  public TSEEdge getEdgeAt(TSConstPoint point, TSEObject owner)
    {
    // Delegates with the canvas's top-level graph as the search scope.
    return getEdgeAt(point, owner, getGraph());
    }


  /**
   * This method returns the edge at the given point in the given graph.
   * This uses <code>TSDGraph.getLastEdgeTouchingBounds</code> with a rectangle
   * around the point whose half size is half the hit tolerance.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The edge at the point, or <code>null</code> if there are no edges
   * at the point.
   */
  public TSEEdge getEdgeAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // The tolerance for the hit point.
    double hitTolerance = (double)(new TSInteractivePreferenceTailor( ((TSBaseSwingCanvas)getSwingCanvas()).getPreferenceData() ).getHitTolerance()/2);

    // We create the distance rectangle.
    TSConstRect p = new TSConstRect(point.getX() - hitTolerance,
        point.getY() - hitTolerance,
        point.getX() + hitTolerance,
        point.getY() + hitTolerance);

    // Edges are thin, so they are tested against a rectangle whose full width equals the hit
    // tolerance rather than against the bare point.
    return (TSEEdge)((TSDGraph)graph).getLastEdgeTouchingBounds(p, owner);
    }


  /**
   * This method returns the edge label at the given point in the top-level
   * graph of the canvas.
   * This uses <code>TSDGraph.getLastEdgeLabelTouchingBounds</code> to find the edge label.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The edge label at the point, or <code>null</code> if there are no edge labels
   * at the point.
   */
  public TSEEdgeLabel getEdgeLabelAt(TSConstPoint point, TSEObject owner)
    {
    // Delegates with the canvas's top-level graph as the search scope.
    return getEdgeLabelAt(point, owner, getGraph());
    }


  /**
   * This method returns the edge label at the given point in the given graph.
   * This uses <code>TSDGraph.getLastEdgeLabelTouchingBounds</code> to find the edge label.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The edge label at the point, or <code>null</code> if there are no edge labels
   * at the point.
   */
  public TSEEdgeLabel getEdgeLabelAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // A degenerate rectangle at the given point.
    TSConstRect p = new TSConstRect(point.getX(), point.getY(), (point).getX(), (point).getY());

    // Edge labels, like node labels, need to contain the exact point.
    return (TSEEdgeLabel)((TSDGraph)graph).getLastEdgeLabelTouchingBounds(p, owner);
    }


  /**
   * This method returns the path node at the given point in the top-level
   * graph of the canvas.
   * This uses <code>TSDGraph.getLastPathNodeTouchingBounds</code> to find the path node.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The path node at the point, or <code>null</code> if there are no path nodes
   * at the point.
   */
  public TSEPNode getPathNodeAt(TSConstPoint point, TSEObject owner)
    {
    // Delegates with the canvas's top-level graph as the search scope.
    return getPathNodeAt(point, owner, getGraph());
    }


  /**
   * This method returns the path node at the given point in the given graph.
   * This uses <code>TSDGraph.getLastPathNodeTouchingBounds</code> to find the path node.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The path node at the point, or <code>null</code> if there are no path nodes
   * at the point.
   */
  public TSEPNode getPathNodeAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // A degenerate rectangle at the given point.
    TSConstRect p = new TSConstRect(point.getX(), point.getY(), (point).getX(), (point).getY());

    // Path nodes are matched on the exact point, with no tolerance.
    return (TSEPNode)((TSDGraph)graph).getLastPathNodeTouchingBounds(p, owner);
    }


  /**
   * This method returns the path edge at the given point in the top-level
   * graph of the canvas.
   * This uses <code>TSDGraph.getLastPathEdgeTouchingBounds</code> with a rectangle
   * around the point whose half size is half the hit tolerance.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @return The path edge at the point, or <code>null</code> if there are no path edges
   * at the point.
   */
  public TSPEdge getPathEdgeAt(TSConstPoint point, TSEObject owner)
    {
    // Delegates with the canvas's top-level graph as the search scope.
    return getPathEdgeAt(point, owner, getGraph());
    }


  /**
   * This method returns the path edge at the given point in the given graph.
   * This uses <code>TSDGraph.getLastPathEdgeTouchingBounds</code> with a rectangle
   * around the point whose half size is half the hit tolerance.
   *
   * @param point A point in world coordinates.
   * @param owner An object passed on to the graph's hit testing, or <code>null</code>.
   * @param graph The graph that is searched.
   * @return The path edge at the point, or <code>null</code> if there are no path edges
   * at the point.
   */
  public TSPEdge getPathEdgeAt(TSConstPoint point, TSEObject owner, TSEGraph graph)
    {
    // The tolerance for the hit point.
    double hitTolerance = (double)(new TSInteractivePreferenceTailor( ((TSBaseSwingCanvas)getSwingCanvas()).getPreferenceData() ).getHitTolerance()/2);

    // We create the distance rectangle.
    TSConstRect p = new TSConstRect(point.getX() - hitTolerance,
        point.getY() - hitTolerance,
        point.getX() + hitTolerance,
        point.getY() + hitTolerance);

    // Path edges use the same tolerance rectangle as edges.
    return ((TSDGraph)graph).getLastPathEdgeTouchingBounds(p, owner);
    }


  /**
   * This method returns the connector of the given node whose center is closest
   * to the given point.
   * Connectors farther away than the connector hit tolerance are ignored.
   * If "node" or "point" is <code>null</code>, or no connector is close enough,
   * <code>null</code> is returned.
   *
   * @param node The node, the closest connector of which is searched.
   * @param point The point for which the closest connector is returned.
   * @return The closest connector of the given node to the given point.
   */
  public TSEConnector getClosestConnector(TSENode node, TSConstPoint point)
    {
    // A null node or point yields null rather than an exception.
    if ((node == null) || (point == null))
      return null;

    // Stays null when every connector is farther than the tolerance, or when the node has no
    // connectors.
    TSEConnector closestConnector = null;
    List connectors = node.connectors();
    // Starting the minimum at the tolerance makes it act as a cut-off: a connector is only taken
    // when it is at least this close, and each later match must be at least as close as the
    // previous one.
    double minDist = getConnectorHitTolerance();
    for (Iterator connectorIter = connectors.iterator(); connectorIter.hasNext(); )
      {
      TSEConnector  connector = (TSEConnector)connectorIter.next();
      // The distance is measured to the connector's center, not to its edge, so a large connector
      // can be missed when the point lies on its rim.
      double distToCurPoint = point.distance( connector.getCenterX(), connector.getCenterY() );
      // Using <= means that when two connectors are equally close, the one later in the list wins.
      if (distToCurPoint <= minDist)
        {
        minDist = distToCurPoint;
        closestConnector = connector;
        }
      }

    // The result is the connector nearest to the point within the tolerance, or null.
    return closestConnector;
    }


  /**
   * This method is used in getClosestConnector().
   * It specifies how close a point must be to the center of a connector
   * for the connector to be found.
   *
   * 10 is the default value for the tolerance.
   *
   * @return Connecter hit tolerance
   */
  public double getConnectorHitTolerance()
    {
    // Defaults to 10, in world units, because it is compared with world-coordinate distances.
    return connectorHitTolerance;
    }


  /**
   * Sets the connector hit tolerance. Values that are not positive are ignored.
   *
   * @param connHitTolerance The connector hit tolerance.
   * This value is used to find the connector closest to a given point.
   * 10 is the default value.
   */
  public void setConnectorHitTolerance(double connHitTolerance)
    {
    // Zero and negative values are ignored and the previous tolerance is kept, so the cut-off in
    // getClosestConnector is always positive.
    if (connHitTolerance > 0)
      connectorHitTolerance = connHitTolerance;
    }

  //##################################################
  // Section Mix Object Testing
  //##################################################

  /**
   * This method returns the object at the given point.
   * The top-level graph of the underlying
   * canvas is used.
   *
   * @param point The point used for testing.
   * @return The object at the given point,
   * <code>null</code> if there is not any
   * object at this point.
   * @see #getObjectAt(TSConstPoint, TSEObject, TSEGraph)
   */
  public TSEObject getObjectAt(TSConstPoint point)
    {
    // A null except-object means the first hit is taken as it is.
    return getObjectAt(point, null);
    }


  /**
   * This method returns the object at the given point.
   * The top-level graph of the underlying
   * canvas is used.
   *
   * @param point The point used for testing.
   * @param exceptObject An object that is excluded in the return.
   * @return The object at the given point,
   * <code>null</code> if there is not any
   * object at this point.
   * @see #getObjectAt(TSConstPoint, TSEObject, TSEGraph)
   */
  public TSEObject getObjectAt(TSConstPoint point, TSEObject exceptObject)
    {
    // Delegates with the canvas's top-level graph as the search scope.
    return getObjectAt(point, exceptObject, getGraph());
    }


  /**
   * This method returns the object at the given point.
   * Intergraph edge labels, path nodes and edges are tested first, then the
   * graph's edge labels, path nodes and edges, and last the connector labels,
   * node labels, connectors and nodes.
   * If nested graph editing is enabled, expanded nodes are searched
   * in their nested graphs too.
   *
   * @param point The point used for testing.
   * @param exceptObject An object that is excluded in the return.
   * @param graph The graph considered for hit testing.
   * @return The object at the given point,
   * <code>null</code> if there is not any
   * object at this point.
   */
  public TSEObject getObjectAt(TSConstPoint point, TSEObject exceptObject, TSEGraph graph)
    {
    // Declares the returned value and candidate objects.
    TSEObject theObject = null;
    // The candidates are kept apart from theObject so that labels, which are stored straight into
    // theObject, take precedence over path nodes, edges, connectors and nodes found in the same
    // pass.
    TSENode theNode = null;
    TSEEdge theEdge = null;
    TSEConnector theConnector = null;
    TSEPNode thePNode = null;

    // Declares the boolean value used to check if the candidate
    // will be considered.
    boolean considerCandidate = exceptObject == null;

    // Recursive calls for nested graphs pass their nested graph here, so every step below works in
    // that graph's scope.
    TSGraph localGraph = graph;

    // A degenerate rectangle at the given point.
    TSRect p = new TSRect(point.getX(), point.getY(), (point).getX(), (point).getY());

    // Convert back to the local coordinate system.
    ((TSDGraph)localGraph).inverseExpandedTransformRect(p);

    double hitTolerance = (double)(new TSInteractivePreferenceTailor( ((TSBaseSwingCanvas)getSwingCanvas()).getPreferenceData() ).getHitTolerance()/2);

    // We create a rectangle where the hit testing will take place.
    TSRect r = new TSRect(point.getX() - hitTolerance,
        point.getY() - hitTolerance,
        point.getX() + hitTolerance,
        point.getY() + hitTolerance);

    // If the graph manager is queryable we perform the graph selection operation
    // on intergraph edges.
    if (((TSDGraph)localGraph).getOwnerGraphManager().queryIntergraph() != null)
      {
      // Get the intergraph edges.
      List intergraphEdges = ((TSDGraph)localGraph).getOwnerGraphManager().intergraphEdges();

      // Gets a ListIterator starting from the last element, since we will be
      // working in reverse order.
      ListIterator lit = intergraphEdges.listIterator( intergraphEdges.size() );

      // Loops through all intergraph edges in reverse order.
      while (lit.hasPrevious())
        {
        // Gets the next element in the list.
        TSEEdge obj = (TSEEdge)lit.previous();

        // We restrict the scope of the hit testing if we can: we do it
        // by checking the transform graph of the current edge against the
        // input graph.
        if (((TSGEdge)obj).getTransformGraph() == localGraph)
          {
          // Checks to see if there is a label at the given point.
          if (theObject == null)
            theObject = (TSEObject)((TSDEdge)obj).getLocalLastLabelTouchingBounds(p, exceptObject);

          // Checks to see if there is a pnode at the given point.
          if ((theObject == null) && (thePNode == null))
            {
            // Only the first path node hit is kept; later edges in the loop are skipped for path
            // nodes once one is found.
            thePNode = (TSEPNode)((TSDEdge)obj).getLocalLastPathNodeTouchingBounds(p, exceptObject);

            // Check to see if this path node is between the
            // drawable path edges of this edge

            if (thePNode != null)
              {
              // These indices bound the part of the edge that is actually drawn; a path node
              // outside that range cannot be picked even if it touches the point.
              int drawEdgesStart = ((TSDEdge)obj).pathEdges().indexOf(((TSDEdge)obj).getFirstDrawablePEdge());
              int drawEdgesEnd = ((TSDEdge)obj).pathEdges().indexOf(((TSDEdge)obj).getLastDrawablePEdge());
              int pathNodeIndex = ((TSDEdge)obj).pathNodes().indexOf(thePNode);

              // Example: if the first drawable path edge has index 1 and the last has index 3,
              // only path nodes with index 1 or 2 are kept, and nodes 0 and 3 are discarded. A
              // result of -1 from indexOf also fails this test.
              if (pathNodeIndex < drawEdgesStart || pathNodeIndex >= drawEdgesEnd)
                thePNode = null;
              }
            }

          // Checks to see if the current edge intersects the rectangle.
          if ((theObject == null) && (thePNode == null) && (theEdge == null) && (((TSDEdge)obj).isVisible() && ((TSDEdge)obj).isViewable()) && ((TSDEdge)obj).intersects((TSConstRect)r))
            {
            // We got a hit!
            if (considerCandidate)
              theEdge = obj;

            // A hit is recorded only while considerCandidate is true. When an except-object is
            // given, the flag becomes true only right after that object itself is hit, so the
            // search returns the next overlapping edge beneath it; any other hit sets the flag
            // back to false.
            considerCandidate =  obj.equals(exceptObject);
            }
          }
        }

      // After the search has been done, we want to give power depending on the
      // element.
      if (theObject == null)
        theObject = thePNode;

      // Priority among the intergraph results is label, then path node, then edge.
      if (theObject == null)
        theObject = theEdge;

      // The candidates are cleared so that intergraph hits do not block or leak into the search of
      // the graph's own edges below.
      thePNode = null;
      theEdge = null;
      }

    // The graph's own edges are searched only when no intergraph object was found, so intergraph
    // objects take precedence.
    if (theObject == null)
      {
      // Gets a ListIterator starting from the last element, since we will be
      // working in reverse order.
      ListIterator lit = localGraph.edges().listIterator( localGraph.edges().size() );

      // Gets an expanded rectangle.
      ((TSDGraph)localGraph).inverseExpandedTransformRect(r);

      // Loops through the edges in reverse order.
      while (lit.hasPrevious())
        {
        // Get the next edge.
        TSEEdge obj = (TSEEdge)lit.previous();

        // Checks to see if there is a label at the given point.
        if (theObject == null)
          theObject = (TSEObject)((TSDEdge)obj).getLocalLastLabelTouchingBounds(p, exceptObject);

        // Checks to see if there is a pnode at the given point.
        if ((theObject == null) && (thePNode == null))
          {
          // Same single-path-node rule as for intergraph edges: once one is found, later edges are
          // not checked for path nodes.
          thePNode = (TSEPNode)((TSDEdge)obj).getLocalLastPathNodeTouchingBounds(p, exceptObject);

          // Check to see if this path node is between the
          // drawable path edges of this edge

          if (thePNode != null)
            {
            // The same drawable-range check is applied to the graph's own edges.
            int drawEdgesStart = ((TSDEdge)obj).pathEdges().indexOf(((TSDEdge)obj).getFirstDrawablePEdge());
            int drawEdgesEnd = ((TSDEdge)obj).pathEdges().indexOf(((TSDEdge)obj).getLastDrawablePEdge());
            int pathNodeIndex = ((TSDEdge)obj).pathNodes().indexOf(thePNode);

            // Path nodes outside the drawable path edges are dropped, as above.
            if (pathNodeIndex < drawEdgesStart || pathNodeIndex >= drawEdgesEnd)
              thePNode = null;
            }
          }

        // Checks to see if the current edge intersects the rectangle.
        if ((theObject == null) && (thePNode == null) && (theEdge == null) && ((TSDEdge)obj).locallyIntersects((TSConstRect)r))
          {
          // We got a hit!
          if (considerCandidate)
            theEdge = obj;

          // Same except-object stepping as for intergraph edges.
          considerCandidate = obj.equals(exceptObject);
          }
        }

      // After the search has been done, we want to give power depending on the
      // element.
      if (theObject == null)
        theObject = thePNode;

      // Priority for the graph's own edges is also label, then path node, then edge.
      if (theObject == null)
        theObject = theEdge;
      }

    // Nodes and their parts are searched only when nothing was found among the edges, so edges and
    // their labels win over nodes they overlap.
    if (theObject == null)
      {
      // Gets a ListIterator starting from the last element, since we will be
      // working in reverse order.
      ListIterator lit = localGraph.nodes().listIterator( localGraph.nodes().size() );

      // Loops through the nodes in reverse order.
      while (lit.hasPrevious())
        {
        // Get the next node.
        TSENode obj = (TSENode)lit.previous();

        // Once any object is found, the rest of the nodes are passed over without further tests.
        if (theObject == null)
          {
          // Gets a ListIterator of the connectors.
          ListIterator conlit = ((TSDNode)obj).connectors().listIterator(((TSDNode)obj).connectors().size() );

          // Loops through the connectors.
          while (conlit.hasPrevious())
            {
            // Gets the next connector.
            TSEConnector con = (TSEConnector)conlit.previous();

            // A connector label takes precedence over the connector it belongs to.
            if (theObject == null)
              theObject = (TSEObject)con.getLocalLastLabelTouchingBounds(p, exceptObject);

            // Check if the connector intersects the given point.
            if ((theObject == null) && (theConnector == null) && ((con.isVisible()) && (con.locallyIntersects( p))))
              {
              // We got a hit!
              if (considerCandidate)
                theConnector = con;

              // Same except-object stepping as for edges.
              considerCandidate = con.equals(exceptObject);
              }
            }

          // A node label takes precedence over a connector found on the same node.
          if (theObject == null)
            theObject = (TSEObject)((TSDNode)obj).getLocalLastLabelTouchingBounds(p,exceptObject);

          // A connector found earlier wins over the node it sits on.
          if (theObject == null)
            theObject = theConnector;

          // Check if the node intersects the given rectangle.
          if ((theObject == null) && (theNode == null) && (((TSDNode)obj).isVisible() && ((TSGNode)obj).locallyIntersects((TSConstRect)p)))
            {
            // We got a hit!
            if (considerCandidate)
              theNode = obj;

            // Same except-object stepping as for edges.
            considerCandidate = obj.equals(exceptObject);
            }

          // The node is used only when no label or connector was found.
          if (theObject == null)
            theObject = theNode;

          // If the canvas supports nested graphs, we look for hittest on nested elements too.
          if (getSwingCanvas().isNestedGraphEditingEnabled() && (theNode != null))
            {
            // An expanded node is searched recursively in its nested graph, using the same point
            // and except-object.
            if (theNode.isExpanded())
              {
              // Get the object in the node's nested graph.
              TSEObject nestedObj = getObjectAt(point, exceptObject, (TSEGraph)TSNestingManager.getNestedGraph(theNode));

              // A hit inside the nested graph wins. Without one, the expanded node itself is
              // returned only when the point lies on its frame; a point in its empty interior
              // gives null, which ends the whole search.
              if (nestedObj != null)
                return nestedObj;
              else
                if (!theNode.intersectsNodeFrame(point))
                  return null;
              else
                return theObject;
              }
            else
              {
              // Collapsed nodes are returned as they are.
              return theObject;
              }
            }
          }
        }
      }
    // When nested editing is disabled or nothing was found, this is the first hit in the priority
    // order, or null.
    return theObject;
    }

  //##################################################
  // Section Grapples
  //##################################################

  /**
   * Gets the grapple that contains the given point, if any, on the selected
   * nodes, edge labels, node labels, connector labels and path nodes
   * in the tool's canvas.
   *
   * @param point The point used for testing.
   * @return The grapple code, or 0 if no grapple contains the point.
   */
  public int getGrappleAt(TSConstPoint point)
    {
    // Gets the graph manager.
    TSEGraphManager graphManager = ((TSBaseSwingCanvas)swingCanvas).getGraphManager();

    // Declares the returned value and candidate objects.
    int returnVal = 0;

    // Transform the given point to screen coordinates
    Rectangle pDevice = new Rectangle(((TSBaseTransform)((TSBaseSwingCanvas)swingCanvas).transform).xToDevice(point.getX()),
        ((TSBaseTransform)((TSBaseSwingCanvas)swingCanvas).transform).yToDevice(point.getY()), 1, 1);

    // We start with selected nodes.
    if (graphManager.hasSelectedNodes())
      {
      // Get the selected nodes list
      List selectedNodes = graphManager.selectedNodes();

      // Loop through the selected nodes
      Iterator iter = selectedNodes.iterator();
      // Nodes are checked first, then edge labels, node labels, connector labels and path nodes;
      // the first non-zero grapple code wins.
      while (iter.hasNext())
        {
        // The point is tested in device space as a 1x1 rectangle, so grapple hits do not change
        // with zoom.
        TSENode curNode = (TSENode)iter.next();

        // Get the node ui
        TSENodeUI ui = (TSENodeUI)curNode.getUI();

        // Note the transform is only taken into account if we are in nested nodes mode.
        TSExpTransform nestedTransform = ((TSDGraph)((TSNode)ui.getOwnerNode()).getOwnerGraph()).getLocalToMainDisplayGraphTransform();

        // if we are in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform
          returnVal = ((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform ));

          // Only objects whose graph has a local-to-main display transform are tested; others are
          // passed over without a check.
          if (returnVal != 0)
            {
            // A non-zero code means a grapple was hit; 0 means none.
            return returnVal;
            }
          }
        }
      }

    // Gets selected edge labels.
    if (((TSBaseSwingCanvas)swingCanvas).getGraphManager().hasSelectedEdgeLabels( true ))
      {
      // Gets the list of selected edge labels
      List selectedEdgeLabels = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedEdgeLabels( true );

      // Loop through the selected edge labels.
      Iterator iter = selectedEdgeLabels.iterator();
      // Edge labels are included with the true argument passed to the selection calls.
      while (iter.hasNext())
        {
        // Edge labels use their transform graph rather than an owner graph to find their display
        // transform.
        TSEEdgeLabel curLabel = (TSEEdgeLabel)iter.next();

        // Gets the ui.
        TSELabelUI ui = (TSELabelUI)curLabel.getUI();

        // check to see if in nested graph
        TSExpTransform nestedTransform = ui.getOwnerLabel().getTransformGraph().getLocalToMainDisplayGraphTransform();

        // If in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform and get the grapple, if any.
          returnVal = ((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform ));

          // The first grapple hit among the edge labels is returned.
          if (returnVal != 0)
            {
            return returnVal;
            }
          }
        }
      }

    // Gets selected node labels.
    if (((TSBaseSwingCanvas)swingCanvas).getGraphManager().hasSelectedNodeLabels())
      {
      // Gets the list of selected node labels
      List selectedNodeLabels = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedNodeLabels();

      // Loop through the selected node labels.
      Iterator iter = selectedNodeLabels.iterator();
      // Node labels are checked after edge labels.
      while (iter.hasNext())
        {
        // Node labels use their owner graph to find their display transform.
        TSENodeLabel curLabel = (TSENodeLabel)iter.next();

        // Gets the ui.
        TSELabelUI ui = (TSELabelUI)curLabel.getUI();

        // check to see if in nested graph
        TSExpTransform nestedTransform = ((TSDGraph)ui.getOwnerLabel().getOwnerGraph()).getLocalToMainDisplayGraphTransform();

        // If in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform and get the grapple, if any.
          returnVal = ((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform ));

          // The first grapple hit among the node labels is returned.
          if (returnVal != 0)
            {
            return returnVal;
            }
          }
        }
      }


    // Gets selected connector labels.
    if (((TSBaseSwingCanvas)swingCanvas).getGraphManager().hasSelectedConnectorLabels())
      {
      // Gets the list of selected connector labels
      List selectedConnectorLabels = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedConnectorLabels();

      // Loop through the selected connector labels.
      Iterator iter = selectedConnectorLabels.iterator();
      // Connector labels are checked after node labels.
      while (iter.hasNext())
        {
        // Connector labels use their owner graph to find their display transform.
        TSEConnectorLabel curLabel = (TSEConnectorLabel)iter.next();

        // Gets the ui.
        TSELabelUI ui = (TSELabelUI)curLabel.getUI();

        // check to see if in nested graph
        TSExpTransform nestedTransform = ((TSDGraph)ui.getOwnerLabel().getOwnerGraph()).getLocalToMainDisplayGraphTransform();

        // If in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform and get the grapple, if any.
          returnVal = ((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform ));

          // The first grapple hit among the connector labels is returned.
          if (returnVal != 0)
            {
            return returnVal;
            }
          }
        }
      }

    // Gets selected pNodes
    if (graphManager.hasSelectedPathNodes( true ))
      {
      // Gets the list of selected path nodes
      List selectedPathNodes = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedPathNodes( true );

      // Loop through the selected pNodes.
      Iterator iter = selectedPathNodes.iterator();
      // Path nodes are checked last.
      while (iter.hasNext())
        {
        // Path nodes use their transform graph, which may be null; in that case no transform is
        // found and the path node is passed over.
        TSEPNode curPNode = (TSEPNode)iter.next();

        // The UI is cast to ar as it stands to reach its grapple test.
        ar ui = (ar)curPNode.getUI();

        // transform to check in local coords
        TSExpTransform nestedTransform = null;

        // get the local graph
        TSDGraph localGraph = (TSDGraph)((TSGNode) curPNode).getTransformGraph();

        // If in nested graph get nested transform
        if (localGraph != null)
          {
          // Stays null when the path node has no transform graph.
          nestedTransform = localGraph.getLocalToMainDisplayGraphTransform();
          }

        // if in nested graph
        if (nestedTransform != null)
          {
          // Transform to screen and get the grapple touching the cursor position, if any.
          returnVal = ui.getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform ));

          // The first grapple hit among the path nodes is returned.
          if (returnVal != 0)
            {
            // Returns the first non-zero grapple code found.
            return returnVal;
            }
          }
        }
      }

    // the default returning mode.
    return returnVal;
    }


  /**
   * This method returns the selected object that owns the grapple handle (if any) at the point passed in.
   * Selected nodes, edge labels, node labels, connector labels and path nodes are tested in this order.
   *
   * @param point The point used for testing.
   * @return The object that owns the grapple handle at the given point,
   * <code>null</code> if there is not any
   * object that owns a grapple handle at this point.
   */
  public TSESolidObject getOwnerOfGrappleAt(TSConstPoint point)
    {
    // Gets the graph manager.
    TSEGraphManager graphManager = ((TSBaseSwingCanvas)swingCanvas).getGraphManager();

    // Transform the given point to screen coordinates
    Rectangle pDevice = new Rectangle(((TSBaseTransform)((TSBaseSwingCanvas)swingCanvas).transform).xToDevice(point.getX()),
        ((TSBaseTransform)((TSBaseSwingCanvas)swingCanvas).transform).yToDevice(point.getY()), 1, 1);

    // We start with selected nodes.
    if (graphManager.hasSelectedNodes())
      {
      // Get the selected nodes list
      List selectedNodes = graphManager.selectedNodes();

      // Loop through the selected nodes
      Iterator iter = selectedNodes.iterator();
      // Mirrors getGrappleAt in the same order, so the owner returned here matches the code
      // returned there for the same point.
      while (iter.hasNext())
        {
        // Nodes are tested first, as in getGrappleAt.
        TSENode curNode = (TSENode)iter.next();

        // Get the node ui
        TSENodeUI ui = (TSENodeUI)curNode.getUI();

        // Note the transform is only taken into account if we are in nested nodes mode.
        TSExpTransform nestedTransform = ((TSDGraph)((TSNode)ui.getOwnerNode()).getOwnerGraph()).getLocalToMainDisplayGraphTransform();

        // if we are in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform
          if (((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform )) != 0)
            {
            // The node is returned as soon as any of its grapples is hit.
            return curNode;
            }
          }
        }
      }

    // Gets selected edge labels.
    if (((TSBaseSwingCanvas)swingCanvas).getGraphManager().hasSelectedEdgeLabels( true ))
      {
      // Gets the list of selected edge labels
      List selectedEdgeLabels = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedEdgeLabels( true );

      // Loop through the selected edge labels.
      Iterator iter = selectedEdgeLabels.iterator();
      // Edge labels are tested next, as in getGrappleAt.
      while (iter.hasNext())
        {
        // Edge labels use their transform graph to find their display transform.
        TSEEdgeLabel curLabel = (TSEEdgeLabel)iter.next();

        // Gets the ui.
        TSELabelUI ui = (TSELabelUI)curLabel.getUI();

        // check to see if in nested graph
        TSExpTransform nestedTransform = ui.getOwnerLabel().getTransformGraph().getLocalToMainDisplayGraphTransform();

        // If in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform.
          if (((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform )) != 0)
            {
            // The edge label is returned as soon as any of its grapples is hit.
            return curLabel;
            }
          }
        }
      }

    // Gets selected node labels.
    if (((TSBaseSwingCanvas)swingCanvas).getGraphManager().hasSelectedNodeLabels())
      {
      // Gets the list of selected node labels
      List selectedNodeLabels = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedNodeLabels();

      // Loop through the selected node labels.
      Iterator iter = selectedNodeLabels.iterator();
      // Node labels are tested after edge labels.
      while (iter.hasNext())
        {
        // Node labels use their owner graph to find their display transform.
        TSENodeLabel curLabel = (TSENodeLabel)iter.next();

        // Gets the ui.
        TSELabelUI ui = (TSELabelUI)curLabel.getUI();

        // check to see if in nested graph
        TSExpTransform nestedTransform = ((TSDGraph)ui.getOwnerLabel().getOwnerGraph()).getLocalToMainDisplayGraphTransform();

        // If in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform.
          if (((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform )) != 0)
            {
            // The node label is returned as soon as any of its grapples is hit.
            return curLabel;
            }
          }
        }
      }

    // Gets selected connector labels.
    if (((TSBaseSwingCanvas)swingCanvas).getGraphManager().hasSelectedConnectorLabels())
      {
      // Gets the list of selected connector labels
      List selectedConnectorLabels = ((TSBaseSwingCanvas)swingCanvas).getGraphManager().selectedConnectorLabels();

      // Loop through the selected connector labels.
      Iterator iter = selectedConnectorLabels.iterator();
      // Connector labels are tested after node labels.
      while (iter.hasNext())
        {
        // Connector labels use their owner graph to find their display transform.
        TSEConnectorLabel curLabel = (TSEConnectorLabel)iter.next();

        // Gets the ui.
        TSELabelUI ui = (TSELabelUI)curLabel.getUI();

        // check to see if in nested graph
        TSExpTransform nestedTransform = ((TSDGraph)ui.getOwnerLabel().getOwnerGraph()).getLocalToMainDisplayGraphTransform();

        // If in a nested graph
        if (nestedTransform != null)
          {
          // Compose it with the current graphical window transform.
          if (((TSERectangularUI)ui).getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform )) != 0)
            {
            // The connector label is returned as soon as any of its grapples is hit.
            return curLabel;
            }
          }
        }
      }

    // Gets selected pNodes
    if (graphManager.hasSelectedPathNodes( true ))
      {
      // Gets the list of selected path nodes
      List selectedPathNodes = graphManager.selectedPathNodes( true );

      // Loop through the selected pNodes.
      Iterator iter = selectedPathNodes.iterator();
      // Path nodes are tested last.
      while (iter.hasNext())
        {
        // Path nodes use their transform graph, which may be null.
        TSEPNode curPNode = (TSEPNode)iter.next();

        // The UI is cast to ar as it stands to reach its grapple test.
        ar ui = (ar)curPNode.getUI();

        // transform to check in local coords
        TSExpTransform nestedTransform = null;

        // get the local graph
        TSDGraph localGraph = (TSDGraph)((TSGNode) curPNode).getTransformGraph();

        // If in nested graph get nested transform
        if (localGraph != null)
          {
          // Stays null when the path node has no transform graph, and the path node is then passed
          // over.
          nestedTransform = localGraph.getLocalToMainDisplayGraphTransform();
          }

        // if in nested graph
        if (nestedTransform != null)
          {
          // Transform to screen and get the grapple touching the cursor position, if any.
          if (ui.getGrappleTouchingBounds(pDevice,
              TSTransform.compose( ((TSBaseSwingCanvas)swingCanvas).getTransform(), nestedTransform )) != 0)
            {
            // The path node is returned as soon as any of its grapples is hit.
            return curPNode;
            }
          }
        }
      }

    // the default returning mode.
    return null;
    }


  /**
   * Gets the resize mode corresponding to the given grapple code.
   * If there is no resize mode corresponding to the given grapple code, 0 is returned.
   *
   * @param code The grapple code that should be transformed to a resize mode.
   * @return The right resize mode.
   */
  public int getResizeMode(int code)
    {
    // Codes not listed below map to 0.
    int theMode = 0;

    // Each listed code maps to the same number; every other code gives 0.
    switch (code)
      {
      // Codes 1, 2, 4, 5, 6, 8, 9 and 10 are passed through unchanged; 3 and 7, for example, give
      // 0.
      case 1:
        theMode = 1;
        break;

      case 2:
        theMode = 2;
        break;

      case 4:
        theMode = 4;
        break;

      case 5:
        theMode = 5;
        break;

      case 6:
        theMode = 6;
        break;

      case 8:
        theMode = 8;
        break;

      case 9:
        theMode = 9;
        break;

      case 10:
        theMode = 10;
        break;
      }

    // A return of 0 tells the caller that the code has no resize mode.
    return theMode;
    }

  //##################################################
  // Section Miscellaneous
  //##################################################

  /**
   * Sets the given cursor on the inner canvas, if the tool has a canvas.
   */
  public void setCursor(Cursor cursor)
    {
    // Sets the current cursor on the canvas, if it was set.
    if (swingCanvas != null)
      ((TSBaseSwingCanvas)swingCanvas).setCursorOnInnerCanvas( cursor );
    }


  /**
   * Scrolls the canvas towards the given point if it lies outside the visible area.
   * @param logicalPoint The point next to which the visible area of the graphic drawing should be viewed.
   * @param animate The flag passed on to the canvas' scrollBy method.
   * @return <code>true</code> if a scroll was performed, <code>false</code> otherwise.
   */
  public boolean updateVisibleArea(TSConstPoint logicalPoint, boolean animate)
    {
    // The canvas transform gives the visible world bounds and converts world distances to pixels.
    TSTransform t = ((TSBaseSwingCanvas)swingCanvas).transform;

    // A point already in view causes no scroll and returns false.
    if (t.getWorldBounds().contains(logicalPoint))
      return false;

    // An axis whose coordinate lies inside the view keeps a delta of 0.
    int deltaX = 0;
    int deltaY = 0;

    // In world coordinates top is greater than bottom, which is why the sign of deltaY is the
    // reverse of that of deltaX.
    TSConstRect rect = t.getWorldBounds();

    // The scroll is one fifth of the pixel distance to the point, but at least the scrolling step.
    // Example: a point 100 px off screen scrolls by 20 px; one 30 px away gives 6, so the step of
    // 10 is used instead.
    if (logicalPoint.getX() < rect.getLeft())
      deltaX = -Math.max( (t.widthToDevice( rect.getLeft() - logicalPoint.getX() ))/5, this.scrollingStep );
    else
      if (logicalPoint.getX() > rect.getRight())
      deltaX = Math.max( (t.widthToDevice( logicalPoint.getX() - rect.getRight() ))/5, this.scrollingStep );

    // A point below the view gives a positive device delta and one above the view a negative
    // delta, matching device y growing downwards.
    if (logicalPoint.getY() < rect.getBottom())
      deltaY = Math.max( (t.heightToDevice( rect.getBottom() - logicalPoint.getY() ))/5, this.scrollingStep );
    else
      if (logicalPoint.getY() > rect.getTop())
      deltaY = -Math.max( (t.heightToDevice( logicalPoint.getY() - rect.getTop() ))/5, this.scrollingStep );

    ((TSBaseSwingCanvas)swingCanvas).scrollBy( deltaX, deltaY, animate );

    // Returns true even when only one axis was off screen.
    return true;
    }


  /**
   * Adds the given rectangle to the dirty region, if it intersects the visible
   * world bounds of the canvas.
   * @param updateRect the dirty region, which is in world coordinates.
   */
  public void addDirtyRegion(TSConstRect updateRect)
    {
    // A null rectangle, or one wholly outside the visible world bounds, is ignored, since it would
    // not change what is shown.
    if (updateRect != null
        && updateRect.intersects(((TSBaseSwingCanvas)getSwingCanvas()).getTransform().getWorldBounds()))
      {
      // The first rectangle starts the region; later ones grow it by merging.
      if (dirtyRegion == null)
        {
        // A new rectangle is built so that later merges change this region rather than the
        // argument.
        dirtyRegion = new TSRect(updateRect);
        }
      else
        dirtyRegion.merge(updateRect);
      }
    }


  /**
   * Calls addDirtyRegion with the UI's invalid region for the given object.
   * @param obj The graph object to add to the dirty region.
   * @see #addDirtyRegion(TSConstRect)
   * @see #addDirtyRegion(java.util.List)
   * @see #addDirtyRegion(com.ralrotro.drawing.geometry.TSConstPoint)
   */
  public void addDirtyRegion(TSEObject obj)
    {
    // Picks the graph whose display transform maps this object to the main display.
    TSDGraph graph = null;

    // Objects without an owner graph fall back to the canvas's top-level graph.
    if (((TSAbstractGraphObject)obj).getOwnerGraph() != null)
      {
      // The owner graph decides which branch applies below.
      graph = (TSDGraph)((TSAbstractGraphObject)obj).getOwnerGraph();

      // Intergraph objects are mapped through their edge's transform graph instead of their owner
      // graph.
      if (graph.isIntergraph())
        {
        // The edge whose view and transform graph stand for this object.
        TSEEdge edge;

        // An intergraph object that is not itself an edge is taken to be a label, and its owner is
        // cast to the edge.
        if (obj instanceof TSEEdge)
          edge = (TSEEdge)obj;
        else
          edge = (TSEEdge)((TSAbstractGraphObject)obj).getOwner(); // label owner

        // Edges that are not viewable add nothing to the dirty region.
        if (!((TSDEdge)edge).isViewable())
          return;

        // The transform graph is the one the edge is drawn in.
        graph = (TSDGraph)((TSGEdge )edge).getTransformGraph();
        }
      else
        if (graph.isHideGraph())
        graph = graph.hideFromGraph();
      }
    else
      {
      // Requires a canvas to be set.
      graph = (TSDGraph)getGraph();
      }

    // A null graph adds nothing.
    if (graph != null)
      {
      // A null transform means the graph is not shown on the main display, and nothing is added.
      TSExpTransform transform = graph.getLocalToMainDisplayGraphTransform();

      // The invalid region still goes through the visibility check of addDirtyRegion(TSConstRect).
      if (transform != null)
        addDirtyRegion(obj.getUI().getInvalidRegion(((TSBaseSwingCanvas)getSwingCanvas()).getTransform(), transform));
      }
    }


  /**
   * Adds the rectangles and objects in <code>objects</code> to the current dirty region.
   * @param objects The list of objects to add to the dirty region.
   * @see #addDirtyRegion(TSConstRect)
   * @see #addDirtyRegion(com.ralrotro.drawing.geometry.TSConstPoint)
   * @see #addDirtyRegion(com.ralrotro.graphicaldrawing.TSEObject)
   */
  public void addDirtyRegion(List objects)
    {
    // An empty list adds nothing; a null list throws.
    if (!objects.isEmpty())
      {
      // Each element is handled by its own type.
      for (Iterator iter = objects.iterator(); iter.hasNext(); )
        {
        // Elements that are neither rectangles nor TSEObjects are skipped.
        Object curObj = iter.next();

        // Rectangles are tested first; an element that is both a rectangle and a TSEObject is
        // treated as a rectangle.
        if (curObj instanceof TSConstRect )
          addDirtyRegion((TSConstRect)curObj);
        else
          if (curObj instanceof TSEObject)
          addDirtyRegion((TSEObject)curObj);
        }
      }
    }


  /**
   * Adds <code>aPoint</code> to the current dirty region.
   *
   * @param aPoint The graph point to add to the drawing's current dirty region, in world coordinates.
   * @see #addDirtyRegion(TSConstRect)
   * @see #addDirtyRegion(java.util.List)
   */
  public void addDirtyRegion(TSConstPoint aPoint)
    {
    // A padding of 0 adds the bare point.
    this.addDirtyRegion(aPoint, 0.0);
    }


  /**
   * Adds <code>aPoint</code> to the current dirty region and pads the dirty region by <code>padding</code>.
   *
   * @param aPoint The graph point to add to the drawing's current dirty region.
   * @param padding The padding to use around the given point.
   * @see #addDirtyRegion(TSConstRect)
   * @see #addDirtyRegion(java.util.List)
   */
  public void addDirtyRegion(TSConstPoint aPoint,
      double padding)
    {
    // A null point is ignored.
    if (aPoint != null)
      {
      // Unlike the rectangle form, points are added without any visibility check.
      double x = aPoint.getX();
      double y = aPoint.getY();

      // The first point creates a square of side 2 * padding; with padding 0 it is a zero-size
      // rectangle.
      if (dirtyRegion == null)
        {
        // Example: point (10, 20) with padding 3 gives left 7, bottom 17, right 13 and top 23.
        dirtyRegion = new TSRect( x - padding,
            y - padding,
            x + padding,
            y + padding );
        }
      else
        {
        // Each side only moves outwards, so the region never shrinks here.
        if ((x - padding) < dirtyRegion.getLeft())
          dirtyRegion.setLeft(x - padding);

        if ((x + padding) > dirtyRegion.getRight())
          dirtyRegion.setRight( x + padding);

        // Bottom is the lower y value and top the higher, as in world coordinates.
        if ((y - padding) < dirtyRegion.getBottom())
          dirtyRegion.setBottom(y - padding);

        if ((y + padding) > dirtyRegion.getTop())
          dirtyRegion.setTop(y + padding);
        }
      }
    }


    /**
      * Gets the dirty region for the tool.
      * @return The bounding rectangle of the current dirty region.
      */
    public TSRect getDirtyRegion()
      {
      // Returns the live rectangle, not a copy, so changes to it change the tool's region.
      return dirtyRegion;
      }

  /**
  * Sets the dirty region for the tool, in world coordinates.
  *
  * @param rect The rectangle, in world coordinates,
  * used for defining the portion of the canvas to update.
  *
  */
  public void setDirtyRegion(TSRect rect)
    {
    // A null argument clears the region, so the next add starts a new one.
    dirtyRegion = rect;
    }



  /**
   * Repaint the current dirty region in the tool.
   * If there is no dirty region, the canvas is repainted quickly instead.
   * @param firstTime Whether the dirty region is cleared after the repaint.
   */
  public void paintDirtyRegion(boolean firstTime)
    {
    // Without a dirty region, the whole canvas is repainted through fastRepaint.
    if (dirtyRegion != null)
      {
      // Converts the world region to device pixels for the repaint call.
      TSBaseTransform t = (TSBaseTransform)((TSBaseSwingCanvas)swingCanvas).transform;

      ((TSBaseSwingCanvas)swingCanvas).getInnerCanvas().repaint(
          t.xToDevice( dirtyRegion.getLeft() ) - 5,
          t.yToDevice( dirtyRegion.getTop() ) - 5,
          t.widthToDevice( dirtyRegion.getWidth() ) + 10,
          t.heightToDevice( dirtyRegion.getHeight() ) + 10);

      // When firstTime is false the region is kept and will be repainted again on the next call.
      if (firstTime)
        dirtyRegion = null;
      }
    else
      {
      // nothing to process, just paint with overlay tool
      ((TSBaseSwingCanvas)this.getSwingCanvas()).fastRepaint();
      }
    }

  //##################################################
  // Section Actions
  //##################################################

  /**
    * Cancels an action in progress.
    */
  public void cancelAction()
    {
    }


  /**
    * Finalizes the tool. A child tool makes its parent tool the active tool again.
    */
  public void finalizeTool()
    {
    // A child tool hands control back to its parent; any other tool leaves no active tool, since
    // setTool ignores null.
    if (this instanceof TSChildTool)
      setTool(((TSChildTool)this).getParentTool());
    else
      setTool(null);
    }


  /**
   * Resets the state of the manipulator tool.
   */
  public void resetTool()
    {
    // Sets the default cursor
    setCursor( defaultCursor );
    }


  /**
   * Makes the given tool the active tool of the canvas and resets it.
   * Nothing happens if the tool is <code>null</code>.
   *
   * @param tool the tool to make active.
   */
  public void setTool(TSEWindowTool tool)
    {
    // A null tool changes nothing; the current active tool stays active.
    if (tool != null)
      {
      // The tool is activated before it is reset, so resetTool's cursor change applies to the
      // newly active tool.
      swingCanvas.getToolManager().setActiveTool(tool);
      tool.resetTool();
      }
    }

  //##################################################
  // Section Attributes
  //##################################################

  /**
   * Gets the action cursor.
   *
   * @return The action cursor.
   */
  public Cursor getActionCursor()
    {
    // Defaults to the hand cursor.
    return actionCursor;
    }


  /**
   * Sets the action cursor.
   *
   * @param cursor The action cursor to set.
   */
  public void setActionCursor(Cursor cursor)
    {
    // A null cursor is stored as it is.
    actionCursor = cursor;
    }


  /**
   * Gets the default cursor.
   *
   * @return The default cursor.
   */
  public Cursor getDefaultCursor()
    {
    // Defaults to the default system cursor.
    return defaultCursor;
    }


  /**
   * Sets the default cursor.
   *
   * @param cursor The default cursor to set.
   */
  public void setDefaultCursor(Cursor cursor)
    {
    // resetTool applies this cursor.
    defaultCursor = cursor;
    }


  /**
   * Gets the scrolling step of this tool.
   * The scrolling step is the least number of pixels scrolled by
   * updateVisibleArea.
   * By default, the scrolling step is 10 pixels.
   *
   * @return The scrolling step in pixels.
   */
  public int getScrollingStep()
    {
    // Defaults to DEFAULT_SCROLLING_STEP, which is 10.
    return scrollingStep;
    }


  /**
   * Sets the scrolling step of this tool.
   * The scrolling step is the least number of pixels scrolled by
   * updateVisibleArea.
   *
   * @param scrollingStep The scrolling step in pixels.
   */
  public void setScrollingStep(int scrollingStep)
    {
    // No range check is made here; updateVisibleArea uses the value as a minimum pixel delta.
    this.scrollingStep = scrollingStep;
    }


  /**
   * Gets the graph of the canvas the tool is operating on.
   *
   * @return The graph the tool is working with.
   */
  protected TSEGraph getGraph()
    {
    // Requires a canvas to be set.
    return ((TSBaseSwingCanvas)swingCanvas).getGraph();
    }


  /**
   * Gets the inner canvas of this tool.
   *
   * @return The inner canvas where the graphic drawing is displayed.
   */
  protected JComponent getCanvas()
    {
    // Same as getInnerCanvas.
    return getInnerCanvas();
    }


  /**
   * Gets the inner canvas of this tool.
   *
   * @return The inner canvas where the graphic drawing is displayed.
   */
  protected JComponent getInnerCanvas()
    {
    // Set together with the swing canvas in setSwingCanvas.
    return innerCanvas;
    }


  /**
   * Gets the event manager associated with this tool.
   *
   * @return The event manager for the tool.
   */
  public TSEEventManager getEventManager()
    {
    // Requires a canvas to be set.
    return (TSEEventManager)((TSGraphManager)((TSBaseSwingCanvas)getSwingCanvas()).getGraphManager()).getEventManager();
    }


  /**
   * Gets the swing canvas associated with this tool.
   *
   * @return The TSSwingCanvas associated with this tool.
   */
  public TSSwingCanvas getGraphWindow()
    {
    // Same as getSwingCanvas.
    return getSwingCanvas();
    }


  /**
   * Gets the swing canvas associated with this tool.
   *
   * @return The TSSwingCanvas associated with this tool.
   */
  public TSSwingCanvas getSwingCanvas()
    {
    // Null until setSwingCanvas is called.
    return swingCanvas;
    }


  /**
   * Set the swing canvas associated with this tool.
   *
   * @param aCanvas The TSSwingCanvas to associate with this tool.
   */
  public void setGraphWindow(TSSwingCanvas aCanvas)
    {
    // Same as setSwingCanvas.
    setSwingCanvas(aCanvas);
    }


  /**
   * Set the swing canvas associated with this tool.
   *
   * @param canvas The TSSwingCanvas to associate with this tool.
   */
  public void setSwingCanvas(TSSwingCanvas canvas)
    {
    // Passing null throws when the inner canvas is read on the next line.
    swingCanvas = canvas;
    // The inner canvas is cached here, so it follows the canvas only when this setter is called
    // again.
    this.innerCanvas = ((TSBaseSwingCanvas)swingCanvas).getInnerCanvas();
    }


  /**
   * Sets the user defined name of this tool.
   *
   * @param aName   The name to be used by this tool.
   */
  public void setName(String aName)
      {
      // Replaces the default name, which is the class name.
      toolName = aName;
      }



  /**
   * Gets the user defined name of this tool.
   */
  public String getName()
    {
    // Defaults to the runtime class name unless setName was called.
    return toolName;
    }

  //##################################################
  // Section Events
  //##################################################

  /**
   * Returns the bitwise OR of the event codes that this tool handles.
   * This implementation returns 0.
   * @return The event code(s) corresponding to the events
   * handled by this tool, in bitwise OR form.
   */
  public int getEventContext()
    {
    // Subclasses that handle events override this with their event codes.
    return 0;
    }

}

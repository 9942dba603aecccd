/*
 * Partitions the nodes of a drawing graph into spatial clusters and reports each cluster's
 * smallest enclosing circle. run first finds the graph's connected components, then builds two
 * geometric graphs over node centers: a proximity graph and a pruned Delaunay triangulation whose
 * edges never join different components. Proximity edges inside one component are added to the
 * triangulation graph, and its connected components become the first clusters. Clusters then
 * absorb nodes inside each other's enclosing circles for up to five rounds, group constraints may
 * regroup them, and the result lists clusters with centers and radii. The shared graphNodeMap
 * links nodes across these graphs, so the builders must run in the order shown.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.geometric.CircleResult;
import com.ralrotro.algorithm.geometric.PointSet;
import com.ralrotro.algorithm.geometric.SmallestEnclosingCircle;
import com.ralrotro.algorithm.geometric.triangulation.DelaunayTriangulation;
import com.ralrotro.algorithm.geometric.triangulation.TriangulationInput;
import com.ralrotro.algorithm.geometric.triangulation.TriangulationResult;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayoutSettings;
import com.ralrotro.algorithm.layout.internalanalysis.EdgeListIndex;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayout;
import com.ralrotro.algorithm.layout.internalanalysis.NodeGroupConstraint;
import com.ralrotro.algorithm.util.IntPoint;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSOpenGroupConstraint;
import com.ralrotro.service.layout.TSSeparateGroupConstraint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GeometryClusterLayout
    extends Algorithm
{

  
  /**
   * Edgeless, unconstrained nodes taken out of the graph while clustering runs; filled only when
   * the settings are enabled, and later reused as the last cluster.
   */
  private ArrayList ungroupedNodes;
  
  /**
   * Connected components of the input graph, computed before either geometric graph is built;
   * buildTriangulationGraph and run compare nodes' components through it.
   */
  private ConnectedComponentsResult nodeClusters;
  
  /**
   * Two-way links between drawing-graph nodes and the nodes of the proximity and triangulation
   * graphs. Both builders key it by drawing node, so the triangulation entries replace the
   * proximity ones for those keys.
   */
  private Map graphNodeMap;

  /**
   * @see com.ralrotro.algorithm.Algorithm#run()
   */
  protected void run()
      throws CloneNotSupportedException
  {
    ClusterLayoutSettings settings = (ClusterLayoutSettings)getInput();
    TSDGraph graph = settings.getDrawingGraph();
    
    if( settings.isEnabled() )
    {
      // Find all unconstrained nodes that do not have edges and remove them
      ungroupedNodes = new ArrayList();
      for( Iterator n2i = graph.nodes().iterator(); n2i.hasNext(); )
      {
        TSDNode n2 = (TSDNode)n2i.next();
        if( n2.degree()==0 )
          if( !isConstrained( n2 ) )
            ungroupedNodes.add( n2 );
      }
      for( Iterator i = ungroupedNodes.iterator(); i.hasNext(); )
      {
        TSDNode e2 = (TSDNode)i.next();
        // Removing them before component analysis keeps them out of the components and both
        // geometric graphs; they are put back before applyClusterConstraints, which needs every
        // drawing-graph node mapped.
        graph.remove( e2 );
      }
    }
    
    // Set up and execute the ConnectedComponentsAlgorithm
    AnalysisAlgorithm cs = new ConnectedComponentsAlgorithm();
    ConnectedComponentsInput cgi = new ConnectedComponentsInput( graph );
    nodeClusters = new ConnectedComponentsResult();
    cs.setInput( cgi );
    cs.setOutput( nodeClusters );
    cs.run();
    
    graphNodeMap = new HashMap();
    TSGraph pg = buildProximityGraph( graph );

    TSGraph dt = buildTriangulationGraph( graph );

    // Keep proximity edges whose end nodes lie in the same connected component
    for( Iterator edges = pg.edges().iterator(); edges.hasNext(); )
    {
      TSEdge e1 = (TSEdge)edges.next();
      // The inner lookup turns the proximity node into its drawing node; because
      // buildTriangulationGraph overwrote that drawing node's entry, the outer lookup yields the
      // matching triangulation node, so u and v are nodes of dt.
      TSDNode u = (TSDNode)graphNodeMap.get( graphNodeMap.get( e1.getSourceNode() ) );
      TSDNode v = (TSDNode)graphNodeMap.get( graphNodeMap.get( e1.getTargetNode() ) );

      // graphNodeMap maps u and v back to drawing nodes, whose components come from nodeClusters;
      // a proximity edge joining two components is skipped, so the first clusters each stay inside
      // one component.
      if( nodeClusters.getComponent( (TSDNode)graphNodeMap.get( u ) ) == nodeClusters.getComponent( (TSDNode)graphNodeMap.get( v ) ) )
        dt.addEdge( u, v );
    }    

    // Map the resulting clusters from the delaunay triangulation to the ones from the graph
    AnalysisAlgorithm cs2 = new ConnectedComponentsAlgorithm();
    ConnectedComponentsInput cgi2 = new ConnectedComponentsInput( dt );

    ConnectedComponentsResult cc2 = new ConnectedComponentsResult();
    cs2.setInput( cgi2 );
    cs2.setOutput( cc2 );
    cs2.run();

    // Each component of the combined graph is one initial cluster, still made of
    // triangulation-graph nodes until the loop below maps them to drawing nodes.
    List clusters2 = cc2.getComponents();
    
    List clusters = new ArrayList();

    for( Iterator i1 = clusters2.iterator(); i1.hasNext(); )
    {
      List l1 = (List)i1.next();
      
      List l2 = new ArrayList();
      clusters.add( l2 );
      for( Iterator i2 = l1.iterator(); i2.hasNext(); )
      {
        TSNode node = (TSNode)i2.next();
        TSDNode e2 = (TSDNode)graphNodeMap.get( node );
        l2.add( e2 );
      }
    }

    // Merge clusters
    boolean c = true;
    // Each round can move nodes, which changes the clusters' circles, so merging repeats until a
    // round moves nothing, at most five rounds.
    for( int i = 0; i < 5 && c; i++ )
    {
      if( !mergeClusters( clusters ) ) c = false;
    }
    
    // Group up all the nodes that do not have edges as one group
    if( settings.isEnabled() )
    {
      for( Iterator i1 = ungroupedNodes.iterator(); i1.hasNext(); )
      {
        TSDNode n2 = (TSDNode)i1.next();
        graph.insert( n2 );
      }
    
      // The set-aside nodes form one cluster appended last, so they receive the highest cluster
      // index; no cluster is added when there are none.
      if( !ungroupedNodes.isEmpty() )
        clusters.add( ungroupedNodes );
    }
    applyClusterConstraints( clusters );


    // Compute the geometry of each cluster
    ClusterLayoutResult res = new ClusterLayoutResult();
    res.setClusters( clusters );
    // Indices are 1-based; the centers and radii below are added in the same order, so cluster
    // index i reads entry i-1 of each list.
    res.buildNodeIndex();

    List cc = new ArrayList();
    List br = new ArrayList();

    for( int i = 0; i < clusters.size(); i++ )
    {
      TSPoint pp = new TSPoint();
      List cluster = (List)clusters.get( i );
      double d = computeClusterBounds( cluster, pp );

      cc.add( pp );
      br.add( new Double( d ) );
    }

    res.setCenters( cc );
    res.setRadii( br );

    setOutput( res );
  }

  /**
   * Returns true when any open, closed or separate group constraint in the settings contains the
   * node; the loop stops at the first match, while other constraint types and a null list give
   * false.
   */
  private boolean isConstrained( TSDNode n2 )
  {
    ClusterLayoutSettings settings = (ClusterLayoutSettings)getInput();

    boolean constrained = false;
    List constraints = settings.getConstraints();
    if( constraints!=null )
    {
      for (Iterator iterator = constraints.iterator(); iterator.hasNext() && !constrained;)
      {
        TSLayoutConstraint con = (TSLayoutConstraint) iterator.next();
        if( con instanceof TSOpenGroupConstraint || con instanceof TSClosedGroupConstraint ||
            con instanceof TSSeparateGroupConstraint )
        {
          TSNodeListConstraint ngCon = (TSNodeListConstraint)con;
          
          constrained = ngCon.containsNode( n2 );
          
          
        }
      } 
    }
    return constrained;
  }

  /**
   * Builds a proximity graph over node centers and records in graphNodeMap which proximity node
   * stands for each drawing node.
   */
  private TSGraph buildProximityGraph( TSDGraph g )
      throws CloneNotSupportedException
  {
    List pl = new ArrayList();
    Map m = new HashMap();

    for( Iterator loads = g.nodes().iterator(); loads.hasNext(); )
    {
      TSGNode n1 = (TSDNode)loads.next();
      TSConstPoint p1 = n1.getLocalCenter();
      m.put( n1, p1 );
      // The map keeps the very point object passed to the builder, so the lookup at the end uses
      // the same key the result's node map holds.
      m.put( p1, n1 );

      pl.add( p1 );
    }

    ProximityInput I = new ProximityInput();

    I.setPoints( pl );
    // With scale 1.5 the builder's factor is 1/1.5, about 0.667: two points whose
    // nearest-neighbour distances are both 30 are joined only if they lie at most 40 apart.
    I.setScale( 1.5 );

    Algorithm clg = new ProximityGraphBuilder();

    clg.setInput( I );
    clg.execute();

    ProximityGraphResult O = (ProximityGraphResult)clg.getOutput();

    TSGraph pg = O.getGraph();

    for( Iterator nodes = g.nodes().iterator(); nodes.hasNext(); )
    {
      TSDNode pN = (TSDNode)nodes.next();
      TSNode gN = O.getNodeForPoint( (TSConstPoint)m.get( pN ) );

      graphNodeMap.put( pN, gN );
      graphNodeMap.put( gN, pN );
    }

    return pg;
  }

  /**
   * Triangulates node centers, keeps triangulation edges with no neighbouring vertex in the circle
   * that has the edge as diameter, then drops edges whose clearance is above average or that cross
   * connected components. The returned graph lives in its own graph manager and holds one node per
   * drawing node with the same center and size.
   */
  private TSDGraph buildTriangulationGraph( TSDGraph tg )
      throws CloneNotSupportedException
  {
    List points = new ArrayList();
    Map m = new HashMap();

    for( Iterator loads = tg.nodes().iterator(); loads.hasNext(); )
    {
      TSGNode n = (TSDNode)loads.next();
      TSConstPoint p = n.getLocalCenter();

      // The cast truncates toward zero, so (12.7, -3.2) becomes (12, -3), and centers less than
      // one unit apart can share integer coordinates.
      IntPoint p2 = new IntPoint( (int)p.getX(), (int)p.getY() );

      m.put( n, p2 );
      m.put( p2, n );

      points.add( p2 );
    }

    Algorithm dt = new DelaunayTriangulation();

    TriangulationInput I = new TriangulationInput();

    I.setPoints( points );
    dt.setInput( I );
    dt.execute();

    TriangulationResult O = (TriangulationResult)dt.getOutput();

    // Construct the full graph here first
    TSDGraphManager gm = new TSDGraphManager();
    TSDGraph g = gm.getAnchorGraph();

    // This graph is a scratch copy for analysis, so geometry notifications, events and bounds
    // updates are switched off while it is filled.
    g.setGeometryChangeNotified( false );
    gm.getEventManager().setFireEvents(false);
    gm.setBoundsUpdatingEnabled( false );
    // Add all nodes and copy location
    for( Iterator loads = tg.nodes().iterator(); loads.hasNext(); )
    {
      TSDNode pN = (TSDNode)g.addNode();
      TSDNode gN = (TSDNode)loads.next();

      // This put replaces the drawing node's entry from buildProximityGraph, which run depends on
      // when it translates proximity edges.
      graphNodeMap.put( pN, gN );
      graphNodeMap.put( gN, pN );

      pN.setCenter( gN.getLocalCenter() );
      // Size is copied because edgeClearance measures these nodes' widths and heights.
      pN.setLocalSizeInternal( gN.getLocalSize() );
    }

    // Add edges
    for( Iterator edges = O.getGraph().edges().iterator(); edges.hasNext(); )
    {
      TSEdge e1 = (TSEdge)edges.next();
      TSNode v1 = e1.getSourceNode();
      TSNode v2 = e1.getTargetNode();

      IntPoint i1 = O.vertexOf( v1 );
      IntPoint i2 = O.vertexOf( v2 );

      // Check to make sure that there isnt another node in between the two nodes
      double ax = i1.getX();
      double ay = i1.getY();

      double bx = i2.getX();
      double by = i2.getY();

      double abSquared = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
      boolean b = true;

      // Only neighbours of the source vertex are tried as the point lying between a and b.
      for( Iterator pointsIterator = e1.getSourceNode().inOutEdgeIterator(); pointsIterator.hasNext() && b; )
      {
        TSEdge e4 = (TSEdge)pointsIterator.next();

        TSNode p3 = e4.getSourceNode();

        if( p3 == e1.getSourceNode() ) p3 = e4.getTargetNode();

        IntPoint i3 = O.vertexOf( p3 );

        double cx = i3.getX();
        double cy = i3.getY();

        double acx = (cx - ax) * (cx - ax) + (cy - ay) * (cy - ay);
        double cbx = (bx - cx) * (bx - cx) + (by - cy) * (by - cy);

        // abSquared >= acx + cbx means the angle at c is at least 90 degrees, so c lies in or on
        // the circle with diameter ab; a=(0,0), b=(4,0), c=(2,1) gives 16 >= 5 + 5, and the edge
        // is dropped.
        if( p3 != v1 && p3 != v2 && abSquared >= acx + cbx ) b = false;
      }

      if( b )
      {
        TSNode n1 = (TSNode)m.get( i1 );
        TSNode n2 = (TSNode)m.get( i2 );

        g.addEdge( (TSNode)graphNodeMap.get( n1 ), (TSNode)graphNodeMap.get( n2 ) );
      }
    }

    // Connect each point whose triangulation vertex is a different point to that vertex's point
    for( Iterator i1 = points.iterator(); i1.hasNext(); )
    {
      IntPoint point = (IntPoint)i1.next();
      // Compares by reference, so the edge is added only when nodeOf followed by vertexOf leads to
      // a different IntPoint object than the one in points.
      IntPoint p2 = O.vertexOf( O.nodeOf( point ) );

      if( point != p2 )
      {
        TSNode n1 = (TSNode)m.get( p2 );
        TSNode n2 = (TSNode)m.get( point );

        g.addEdge( (TSNode)graphNodeMap.get( n1 ), (TSNode)graphNodeMap.get( n2 ) );
      }
    }

    double averageLength = 0;
    double longestLength = 0;

    for( Iterator i2 = g.edges().iterator(); i2.hasNext(); )
    {
      TSEdge e2 = (TSEdge)i2.next();
      double d = edgeClearance( (TSDEdge)e2 );

      averageLength += d;
      longestLength = Math.max( longestLength, d );
    }

    // With no edges the division is skipped to avoid dividing by zero; the average stays 0 and the
    // removal loop has nothing to visit.
    if( g.edges().size() > 0 )
      averageLength /= g.edges().size();

    List removeList = new ArrayList();
    for( Iterator loads = g.edges().iterator(); loads.hasNext(); )
    {
      TSDEdge e2 = (TSDEdge)loads.next();

      // The test is strict: with clearances 0, 10 and 20 the average is 10, so only the edge with
      // 20 goes, plus any edge whose drawing nodes lie in different components.
      if( edgeClearance( e2 ) > averageLength || nodeClusters.getComponent( (TSDNode)graphNodeMap.get( e2.getSourceNode() ) ) != nodeClusters.getComponent( (TSDNode)graphNodeMap.get( e2.getTargetNode() ) ) )
        removeList.add( e2 );
    }

    // Edges are collected first and removed afterwards, so g.edges() is not changed while it is
    // being walked.
    for( Iterator loads = removeList.iterator(); loads.hasNext(); )
    {
      TSDEdge e2 = (TSDEdge)loads.next();

      g.remove( e2 );
    }

    return g;
  }

  /**
   * Takes a edge in a graph as input, and returns the clearance along the edge.
   * The clearance is the distance between the centers of the two nodes that the edge
   * connects, minus the radii of the bounding circles around those nodes, but at least 0.
   * @param e2 the graph edge to find the clearance for.
   * @return the clearance along the edge e2.
   */
  private double edgeClearance( TSDEdge e2 )
  {
    TSDNode n1 = (TSDNode)e2.getSourceNode();
    TSDNode n2 = (TSDNode)e2.getTargetNode();
    double d1 = Math.sqrt( n1.getLocalWidth() * n1.getLocalWidth() + n1.getLocalHeight() * n1.getLocalHeight() )/2;
    double d2 = Math.sqrt( n2.getLocalWidth() * n2.getLocalWidth() + n2.getLocalHeight() * n2.getLocalHeight() )/2;

    double dx = n1.getLocalCenterX() - n2.getLocalCenterX();
    double dy = n1.getLocalCenterY() - n2.getLocalCenterY();

    // Two 30 by 40 nodes have half-diagonals of 25 each, so centers 100 apart give 100 - 50 = 50,
    // while centers 40 apart give -10, which is clamped to 0.
    double d = Math.sqrt( dx * dx + dy * dy ) - (d1 + d2);
    if( d < 0 ) d = 0;

    return d;
  }

  /**
   * Runs one merge pass in which each cluster in turn pulls in nodes of other clusters lying
   * within its enclosing circle; returns true if any node moved.
   */
  private boolean mergeClusters( List clusters )
      throws CloneNotSupportedException
  {
    boolean b = false;

    for( Iterator i1 = clusters.iterator(); i1.hasNext(); )
    {
      List cluster = (List)i1.next();
      List neighborhood = extractNearbyNodes( cluster, clusters );

      // The cluster grows within the pass, so clusters visited later are measured against
      // neighbours already enlarged or shrunk.
      cluster.addAll( neighborhood );
      if(!neighborhood.isEmpty()) b = true;
    }
    // Emptied clusters stay in the list during the pass and are removed afterwards through the
    // iterator, so the list is not changed while the outer loop walks it.
    if( b )
    {
      for (Iterator iterator = clusters.iterator(); iterator.hasNext();)
      {
        List l = (List) iterator.next();
        if( l.size()==0 ) iterator.remove();
      }
    }

    return b;
  }

  /**
   * Takes a given cluster as input, removes from the other clusters all the nodes that lie
   * within the bounding circle of the given cluster, and returns them.
   * @param cluster the cluster whose neighborhood is searched.
   * @param clusters all clusters.
   * @return the nodes removed from the other clusters.
   */
  private List extractNearbyNodes( List cluster, List clusters )
      throws CloneNotSupportedException
  {
    List neighborhood = new ArrayList();

    TSPoint cp = new TSPoint();
    double br = computeClusterBounds( cluster, cp );

    for( Iterator i1 = clusters.iterator(); i1.hasNext(); )
    {
      List cluster2 = (List)i1.next();
      if( cluster!=cluster2 )
      {
        for( Iterator iterator = cluster2.iterator(); iterator.hasNext(); )
        {
          TSDNode n = (TSDNode)iterator.next();
          double dx = n.getLocalCenterX() - cp.getX();
          double dy = n.getLocalCenterY() - cp.getY();

          // Compares squared distances, and the boundary counts: for a circle at (0,0) with radius
          // 50, a center at (30,40) lies exactly 50 away and is taken.
          if( dx * dx + dy * dy <= br * br )
          {
            // Removing through the iterator lets the other cluster shrink while it is being
            // scanned.
            iterator.remove();
            
            neighborhood.add( n );
          }
        }
      }
    }


    return neighborhood;
  }

  /**
   * Calculates the minimal bounding circle around a group of nodes, stored in the given list
   * @param cluster the cluster to calculate the bounding circle for.
   * @param cp the computed center point of the bounding circle, should be a empty TSPoint.
   * @return the radius of the bounding circle for the nodes in the cluster.
   */
  private double computeClusterBounds( List cluster, TSPoint cp )
      throws CloneNotSupportedException
  {
    double br;
    // An empty cluster yields center (0,0) and radius 0 without running the circle algorithm.
    if( cluster.isEmpty() )
    {
      cp.setLocation( 0, 0 );
      br = 0;
    } else
    {
      Algorithm sec = new SmallestEnclosingCircle();
      PointSet pointSet = new PointSet();

      sec.setInput( pointSet );

      List pvec = new ArrayList();
      for( Iterator i2 = cluster.iterator(); i2.hasNext(); )
      {
        TSDNode n  = (TSDNode)i2.next();

        // Only node centers go into the point set, so the circle encloses the centers, not the
        // full node boxes.
        pvec.add( n.getLocalCenter() );
      }

      pointSet.setPoints( pvec );
      sec.execute();

      CircleResult output = (CircleResult)sec.getOutput();
      cp.setLocation( output.getCenter() );
      br = output.getRadius();
    }
    return br;
  }

  /**
   * Regroups the clusters with ConstrainedLayout when the settings hold constraints: it builds a
   * graph with one node per drawing node plus one node per cluster joined to its members, converts
   * group constraints, runs the layout, records which constraints were fulfilled and replaces the
   * clusters with the layout's levels. Without constraints the clusters are left as they are.
   */
  private void applyClusterConstraints( List clusters )
  {
    ClusterLayoutSettings settings = (ClusterLayoutSettings)getInput();

    List tsConstraints = settings.getConstraints();

    if( tsConstraints!=null && settings.getConstraints().size()>0 || true==false )
    {
      Map m = new HashMap();
      TSGraph g1 = new TSGraph();
      Map referenceMap = new HashMap();

      // m links each drawing node with its copy in g1 both ways; every clustered node must be in
      // the drawing graph at this point, which is why run reinserts the set-aside nodes first.
      for( Iterator n1i = settings.getDrawingGraph().nodes().iterator(); n1i.hasNext(); )
      {
        TSNode n1 = (TSNode)n1i.next();
        TSNode n2 = g1.addNode();
        m.put( n1, n2 );
        m.put( n2, n1 );
      }

      ConstrainedLayout lc = new ConstrainedLayout();

      ConstrainedLayoutSettings settings2 = new ConstrainedLayoutSettings( g1 );

      for( Iterator clusteriter = clusters.iterator(); clusteriter.hasNext(); )
      {
        List clusterList = (List)clusteriter.next();
        // Each cluster becomes an extra node with value 0, linked to each of its members, so the
        // layout sees the current grouping.
        TSNode clusterNode = g1.addNode();

        settings2.setNodeValue( clusterNode, 0 );
        for( Iterator clusterNodeIter = clusterList.iterator(); clusterNodeIter.hasNext(); )
        {
          TSNode n2 = (TSNode)clusterNodeIter.next();
          g1.addEdge( (TSNode)m.get( n2 ), clusterNode );
        }
      }

      List tsConstraintMap = tsConstraints;
      List constraints = new ArrayList();

      for (Iterator iterator = tsConstraintMap.iterator(); iterator.hasNext(); )
      {
        TSLayoutConstraint tsConstraint = (TSLayoutConstraint) iterator.next();
        // Non-group constraints convert to null and are skipped; referenceMap pairs each original
        // with its converted form for the fulfilled check below.
        TSConstraint constraint = toClusterConstraint( tsConstraint, m );
        if (constraint != null) {
          constraints.add( constraint );
          referenceMap.put( tsConstraint, constraint );
        }
      }

      settings2.setConstraints( constraints );


      EdgeListIndex la = new EdgeListIndex();

      lc.setInput( settings2 );
      lc.setOutput( la );

      int k = lc.run();

      // A nonzero result aborts with TSServiceException before the clusters are touched.
      if( k!=0 )
        throw new TSServiceException( "Clustering eror "+k );

      la = (EdgeListIndex)lc.getOutput();

      for (Iterator iterator = tsConstraintMap.iterator(); iterator.hasNext(); )
      {
        TSConstraint tsConstraint = (TSLayoutConstraint)iterator.next();
        NodeGroupConstraint constraint = (NodeGroupConstraint)referenceMap.get( tsConstraint );
        if( constraint!=null )
        {
          boolean b = la.isSatisfied( constraint );

          tsConstraint.setFulfilled( b );
        }
      }

      // Map the resulting levels back to the drawing graph nodes to form the new clusters
      List l1 = la.getEdgeList();

      // The list is cleared and refilled in place, so run's reference sees the new grouping.
      clusters.clear();

      for( Iterator levelsIterator = l1.iterator(); levelsIterator.hasNext(); )
      {
        List levelList = (List)levelsIterator.next();

        List clusterList = new ArrayList();
        clusters.add( clusterList );

        for( Iterator levelNodesIterator = levelList.iterator(); levelNodesIterator.hasNext(); )
        {
          com.ralrotro.graph.TSNode tsn = (TSNode)levelNodesIterator.next();
          com.ralrotro.graph.TSNode n1 = (com.ralrotro.graph.TSNode)m.get( tsn );

          // Cluster nodes added above have no entry in m, so they give null and are dropped; only
          // drawing nodes reach the new clusters.
          if( n1!=null )
            clusterList.add( n1 );
        }

        // A level left empty by that filter yields no cluster.
        if( clusterList.size()==0 )
          clusters.remove( clusterList );
      }
    }
  }

  /**
   * Converts an open, closed or separate group constraint into a NodeGroupConstraint over the
   * matching g1 nodes, copying its priority and setting mode 1, 3 or 2 respectively; any other
   * constraint gives null.
   */
  private TSConstraint toClusterConstraint( TSConstraint c, Map m )
  {
    NodeGroupConstraint con = null;

    if( c instanceof TSOpenGroupConstraint  || c instanceof TSClosedGroupConstraint ||
        c instanceof TSSeparateGroupConstraint )
    {
      TSNodeListConstraint ngCon = (TSNodeListConstraint)c;
      con = new NodeGroupConstraint();

      List nodes = ngCon.getNodeList();
      List newNodes = new ArrayList();

      for( Iterator iterator = nodes.iterator(); iterator.hasNext();)
      {
        TSNode n = (TSNode)iterator.next();

        newNodes.add( m.get( n ) );
      }

      con.setNodeList( newNodes );
      con.setPriority( ngCon.getPriority() );

      if( c instanceof TSOpenGroupConstraint )
        con.setMode( 1 );
      else if( c instanceof TSClosedGroupConstraint )
        con.setMode( 3 );
      else if( c instanceof TSSeparateGroupConstraint )
        con.setMode( 2 );
    }
    return con;
  }
}

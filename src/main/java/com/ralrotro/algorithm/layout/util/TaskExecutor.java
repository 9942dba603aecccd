package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.SearchAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.UndirectedEdgeTraversal;
import com.ralrotro.algorithm.layout.internalanalysis.NodeIndex;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.Clipping;
import com.ralrotro.graph.TSNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Wraps another algorithm so that it sees every edge running from a lower to an equal or higher
 * search rank.
 */
public class TaskExecutor extends OrthogonalEdgeRouter {
  
  /**
   *  Map of TSDNodes to their ranks.
   */
  private Map ranks = new HashMap();
  
  private LayoutContext2 layoutContext;

  /**
   * Ranks the graph, reverses the edges that run against the ranking,
   * runs the wrapped algorithm and then restores the reversed edges.
   */
  protected void execute() {
    
    // The input must be an ExecutorTask, and the wrapped algorithm's input must be a
    // LayoutContext2, or these casts throw.
    ExecutorTask task = (ExecutorTask)getInput();
    TSDGraph graph = task.getGraph();
    LayoutAlgorithm algorithm = task.getAlgorithm();
    this.layoutContext = (LayoutContext2)algorithm.getInput();
    // Ranking must come first: getRank unboxes, so an unranked node throws NullPointerException.
    this.layerGraph(graph, task.getRootNode());
    
    // reverse edges that go opposite way to rank flow
    // and keep track of reversed edges for later 
    // fixup
    List reversedEdges = this.collectReversedEdges(graph);
    
    // layout the graph
    this.layoutContext.setGraph(graph);
    algorithm.run();
    
    // reverse the edges back 
    // to their original form
    for (Iterator iterator = reversedEdges.iterator(); iterator.hasNext();) {
      // Edges are restored after the layout, and their new bend points and slots are swapped back
      // with them.
      TSDEdge edge = (TSDEdge)iterator.next();
      this.reverseEdge(edge);
    }

  }
  
  /**
   * Ranks the nodes of each connected component by a search from the given
   * root node, or from the node of highest degree if the root is not
   * provided or not in the component.
   * 
   * @param graph graph
   * @param rootNode root node if it exists.
   */
  void layerGraph(TSDGraph graph, TSDNode rootNode) {
    // find the graph components
    AnalysisAlgorithm cc = new ConnectedComponentsAlgorithm();
    cc.setInput(new ConnectedComponentsInput(graph));
    ConnectedComponentsResult ccResult = new ConnectedComponentsResult();
    cc.setOutput(ccResult);
    cc.run();
    
    // rank each connected component
    for (Iterator componentIterator = ccResult.getComponents().iterator(); componentIterator.hasNext();) {
      List component = (List)componentIterator.next();
      // get cc's root node (if any)
      TSDNode root = rootNode;
      // A root that lies outside this component is ignored, and the highest-degree node is used
      // instead.
      if (root == null || !component.contains(rootNode)) {
        root = this.maxDegreeNode(component);
      }
      
      // search the cc from its root
      AnalysisAlgorithm dfs = new SearchAlgorithm();
      UndirectedEdgeTraversal edgeTraversal = new UndirectedEdgeTraversal(
        (TSDGraph) graph);
      NodeIndex ranking = new NodeIndex();
      edgeTraversal.setStartNode(root);
      edgeTraversal.setUndirected(true);
      dfs.setInput(edgeTraversal);
      dfs.setOutput(ranking);
      dfs.run();
      
      // get ranking
      for (Iterator nodeIterator = component.iterator(); nodeIterator.hasNext(); ) {
        TSDNode node = (TSDNode)nodeIterator.next();
        // A node's rank is its visit number in the undirected search.
        setRank(node, ranking.getNodeNumber(node));
      }
    }
  }
  
  /**
   * Set the rank for the specified node.
   * @param node node.
   * @param rank rank.
   */
  void setRank(TSDNode node, int rank) {
    ranks.put(node, new Integer(rank));
  }

  /**
   * Retrieve the rank for the specified node.
   * @param node node.
   * @return rank.
   */
  int getRank(TSNode node) {
    // Throws NullPointerException for a node that has no rank.
    return ((Integer)ranks.get(node)).intValue();
  }
  
  /**
   * Returns the node of highest degree in the component.
   */
  TSDNode maxDegreeNode(List component) {
    // Starting at -1 lets a node of degree 0 be chosen. An empty component yields null.
    int maxDegree = -1;
    TSDNode root = null;
    for (Iterator iterator = component.iterator(); iterator.hasNext();) {
      TSDNode candidate = (TSDNode)iterator.next();
      // Strict comparison keeps the first node among ties.
      if (candidate.degree() > maxDegree) {
        root = candidate;
        maxDegree = candidate.degree();
      }
    }
    return root;
  }

  /**
   * Reverses the edges whose source is ranked after their target and
   * returns them.
   */
  List collectReversedEdges(TSDGraph composite) {
    List reversedEdges = new LinkedList();
    for (Iterator iterator = composite.edges().iterator(); iterator.hasNext();) {
      TSDEdge edge = (TSDEdge)iterator.next();
      // Edges between equally ranked nodes are left as they are.
      if (getRank(edge.getSourceNode()) > getRank(edge.getTargetNode())) {
        this.reverseEdge(edge);
        reversedEdges.add(edge);
      }
     }
    return reversedEdges;
  }

  void reverseEdge(TSDEdge edge){
    TSConnector sourceConnector = edge.getSourceConnector();
    TSConnector targetConnector = edge.getTargetConnector();
    TSDNode source = (TSDNode)edge.getSourceNode();
    TSDNode target = (TSDNode)edge.getTargetNode();
    // bend points also need to be reversed
    List bendPoints = edge.bendPoints();
    // Reversed in place before reroute, so the path runs from the new source.
    Collections.reverse(bendPoints);
    // Copies are taken before the setters overwrite the clipping of either end.
    Clipping sourceClipping = new Clipping(edge.getSourceClipping());
    Clipping targetClipping = new Clipping(edge.getTargetClipping());
    // actual reversal
    edge.setSourceNode(target);
    edge.setTargetNode(source);
    edge.setSourceConnector(targetConnector);
    edge.setTargetConnector(sourceConnector);
    edge.reroute(bendPoints);
    edge.setSourceClipping(targetClipping);
    edge.setTargetClipping(sourceClipping);

    // swap the source and target slots
    int sourceOffset = this.layoutContext.getSourceSlot(edge);
    this.layoutContext.setSourceSlot(edge, this.layoutContext.getTargetSlot(edge));
    this.layoutContext.setTargetSlot(edge, sourceOffset);

  }
  
  
}

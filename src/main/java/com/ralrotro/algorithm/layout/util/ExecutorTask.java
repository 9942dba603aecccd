package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;

/**
 * Layout context that also carries the algorithm used to process it
 * and an optional root node.
 */
public class ExecutorTask extends LayoutContext2 {
  
  /**
   * The algorithm that TaskExecutor runs after ranking. Its input must be a LayoutContext2.
   */
  private OrthogonalEdgeRouter algorithm;
  /**
   * When this is null or outside a component, that component is searched from its highest-degree
   * node.
   */
  private TSDNode rootNode;
  public ExecutorTask() {}
  
  public ExecutorTask(TSDGraph g) {
    this.setGraph(g);
  }
  /**
   * @return the algorithm
   */
  public OrthogonalEdgeRouter getAlgorithm() {
    return this.algorithm;
  }

  /**
   * @param algorithm the algorithm to set
   */
  public void setAlgorithm(OrthogonalEdgeRouter algorithm) {
    this.algorithm = algorithm;
  }

  /**
   * @return the rootNode
   */
  public TSDNode getRootNode() {
    return this.rootNode;
  }

  /**
   * @param rootNode the rootNode to set
   */
  public void setRootNode(TSDNode rootNode) {
    this.rootNode = rootNode;
  }
  
  

}

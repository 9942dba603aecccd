package com.ralrotro.algorithm.layout.internalanalysis;

/**
 * <p>Description: Contains the Connections for a node </p>
 */
public class Arc {
  NodeState target;
  double arcWeight;
}

/*
 * Per-node working state for IterativeLayoutSolver: its weight, line position, force, search
 * direction and adjacency arcs.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Contains information about each node </p>
 */
public class NodeState {
  double position;
  double force;
  double direction;
  List arcs = new ArrayList();
  double previousPosition;
  double weight;
  boolean inFirstPartition;
  double startPosition;
}

/*
 * Working record per node for the line layout: position history, force, direction, weight,
 * neighbors and cut side.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
   double pos;
   double force;
   double dir;
   List neighbors = new ArrayList();
   double prevPos;
   double weight;
   boolean fixed;
   double oldPos;
}

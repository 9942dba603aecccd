/*
 * Graph node with a 2-D position and a mass field; ClusterNode and SymmetricNode3D extend it.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSNode;

class SymmetricNode extends TSNode {
   double x;
   double y;
   double mass;
}

/*
 * Graph whose factory methods make every new edge a SymmetricEdge and every new node a
 * SymmetricNode3D.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

final class SymmetricGraph extends TSGraph {
   protected TSEdge newEdge() {
      return new SymmetricEdge();
   }

   protected TSNode newNode() {
      return new SymmetricNode3D();
   }
}

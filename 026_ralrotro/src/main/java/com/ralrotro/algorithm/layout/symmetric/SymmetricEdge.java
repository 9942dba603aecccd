/*
 * Graph edge type that SymmetricGraph creates, adding four double fields.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSEdge;

final class SymmetricEdge extends TSEdge {
   double desiredLength;
   double currentLength;
   double springStiffness;
   double springForce;
}

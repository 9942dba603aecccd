/*
 * Node type SymmetricGraph creates; the force calculator reads forceZ as a third coordinate.
 */
package com.ralrotro.algorithm.layout.symmetric;

final class SymmetricNode3D extends SymmetricNode {
   double forceZ;
   double velocityX;
   double velocityY;
   double velocityZ;
   double speed;
   boolean fixed;
   boolean selected;
   double initialX;
   double initialY;
}

/*
 * Cell of the force calculator's binary tree; leaves list nodes, inner cells link two children.
 */
package com.ralrotro.algorithm.layout.symmetric;

class ClusterNode extends SymmetricNode {
   double size;
   ClusterNode firstChild;
   ClusterNode secondChild;
   int nodeCount;
   SymmetricNode[] nodes;
}

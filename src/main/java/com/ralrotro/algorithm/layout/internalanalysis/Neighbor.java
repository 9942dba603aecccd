/*
 * Adjacency entry: the layout node at the other end and the edge weight.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

public class Neighbor {
   LayoutNode target;
   double weight;
}

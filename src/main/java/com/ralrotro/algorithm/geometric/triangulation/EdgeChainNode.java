/*
 * Link in the cavity boundary chain built by insertPoint.
 */
package com.ralrotro.algorithm.geometric.triangulation;

class EdgeChainNode {
    TriVertex vertex;
    Triangle triangle;
    int edgeIndex;
    EdgeChainNode next;
}

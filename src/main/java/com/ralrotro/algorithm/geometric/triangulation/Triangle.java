/*
 * Mesh triangle; neighbors[i] lies across the edge from vertices[i] to vertices[(i+1) mod 3].
 */
package com.ralrotro.algorithm.geometric.triangulation;

class Triangle {
    TriVertex vertices[] = new TriVertex[3];
    Triangle neighbors[] = new Triangle[3];
    int neighborEdge[] = new int[3];
    boolean removed;
}

/*
 * Mutable integer mesh vertex, compared by identity as a map key.
 */
package com.ralrotro.algorithm.geometric.triangulation;

class TriVertex {
    int x, y;
}

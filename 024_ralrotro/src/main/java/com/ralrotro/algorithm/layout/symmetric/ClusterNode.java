/*
 * SymmetricNode with left and right child links, a child array, size and weight2.
 */
package com.ralrotro.algorithm.layout.symmetric;

class ClusterNode
extends SymmetricNode {
    double weight2;
    ClusterNode leftChild;
    ClusterNode rightChild;
    int size;
    SymmetricNode[] children;

    ClusterNode() {
    }
}

package com.ralrotro.algorithm.layout.symmetric;

/**
 * A class encapsulating node information.
 */
final class LeafNode extends SymmetricNode
{
    double localX;
    double localY;
    double localZ;
    double localWeight;
    boolean fixed;
    boolean placed;
    double dx2;
    double dy2;
    double dz2;
    double oldX;
    double oldY;
    double oldZ;
    double stepX;
    double stepY;
    double stepZ;
    float temperature;
    double forceX;
    double forceY;
    double forceZ;
}

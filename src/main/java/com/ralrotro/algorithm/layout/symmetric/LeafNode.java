/*
 * Package-private SymmetricNode subclass that only adds plain per-node fields and has no methods;
 * SymmetricLayoutEngine casts the members of leaf clusters to this type when it applies repulsion.
 */
package com.ralrotro.algorithm.layout.symmetric;

/**
 * A class encapsulating node information.
 */
final class LeafNode extends SymmetricNode
{
    double localX;
    double localY;
    double localZ;
    double mass;
    boolean fixed;
    boolean placed;
    double dx2;
    double dy2;
    double dz2;
    double oldX;
    double oldY;
    double oldZ;
    double dispX;
    double dispY;
    double dispZ;
    float anchorStrength;
    double forceX;
    double forceY;
    double forceZ;
    double inertia;
    double extraInertia;
    double degreeWeight;
}

package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSEdge;

/**
 * A class encapsulating edge information.
 */
final class SymmetricEdge extends TSEdge
{
    double deltaX;
    double deltaY;
    double deltaZ;
    double stiffness;
}

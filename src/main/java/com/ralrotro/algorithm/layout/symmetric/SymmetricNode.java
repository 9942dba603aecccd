/*
 * Node with a position, a weight, force accumulators dx, dy, dz and a raw list of pair entries.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.List;

class SymmetricNode extends TSNode
{
    double x;
    double y;
    double z;
    double weight;
    List pairs = new ArrayList();
    double dx;
    double dy;
    double dz;
}

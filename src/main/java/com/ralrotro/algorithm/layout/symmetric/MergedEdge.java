/*
 * Keeps running sums of weight and x and y offsets, which start at zero and change only by what
 * callers add. The two end nodes stay fixed from construction. Equality and hashing look only at
 * the nodes, by identity, so an instance built from any edge between the same two nodes finds the
 * existing entry.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSNode;

/**
 * The parallel edges between two nodes merged into one spring: the summed edge weight and the
 * summed connector offset. The key is the unordered node pair, so an edge from either end finds
 * the same entry; the offsets are summed in the direction source to target of the first edge.
 */
class MergedEdge
{
    private TSNode source;
    private TSNode target;
    private double weight;
    private double offsetX;
    private double offsetY;


    MergedEdge( TSNode source, TSNode target )
    {
        this.source = source;
        this.target = target;
    }


    TSNode getSource()
    {
        return source;
    }


    TSNode getTarget()
    {
        return target;
    }


    void addWeight( double weight )
    {
        this.weight += weight;
    }


    double getWeight()
    {
        return weight;
    }


    void addOffsetX( double offsetX )
    {
        this.offsetX += offsetX;
    }


    void addOffsetY( double offsetY )
    {
        this.offsetY += offsetY;
    }


    double getOffsetX()
    {
        return offsetX;
    }


    double getOffsetY()
    {
        return offsetY;
    }


    public boolean equals( Object other )
    {
        if ( !( other instanceof MergedEdge ) )
        {
            return false;
        }

        MergedEdge edge = ( MergedEdge ) other;

        // Nodes are compared with ==, so two distinct node objects never match, even if their
        // values are equal.
        return ( source == edge.source && target == edge.target ) ||
            ( source == edge.target && target == edge.source );
    }


    public int hashCode()
    {
        // XOR is symmetric, so both node orders hash alike, as equals needs. A self-loop gives x ^
        // x, which is 0.
        return System.identityHashCode( source ) ^ System.identityHashCode( target );
    }
}

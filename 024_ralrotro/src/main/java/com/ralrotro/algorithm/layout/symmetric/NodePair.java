/*
 * Collects samples for an unordered pair of nodes. addDistance adds a distance and counts one
 * sample, while addX and addY only add to their sums, so all three averages divide by the number
 * of distance samples. Each average returns 0.0 until the first addDistance call.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSNode;

/**
 * Accumulates distance and coordinate samples for a pair of nodes.
 */
final class NodePair
{
    private TSNode first;
    private TSNode second;
    private int sampleCount = 0;
    private double distanceSum = 0.0;
    private double xSum;
    private double ySum;


    NodePair( TSNode first, TSNode second )
    {
        this.first = first;
        this.second = second;
    }


    // override equals
    public boolean equals( Object obj )
    {
        // Nodes are compared by identity and in either order, so (a, b) equals (b, a).
        NodePair another = ( NodePair ) obj;
        return ( first == another.first && second == another.second ) ||
            ( first == another.second && second == another.first );
    }


    // override hashcode
    public int hashCode()
    {
        // XOR does not depend on order, so pairs that are equal under equals also get equal
        // hashes. A node paired with itself hashes to 0.
        return first.hashCode() ^ second.hashCode();
    }


    // return average
    double averageDistance()
    {
        double average;
        if ( sampleCount == 0 )
        {
            average = 0.0;
        }
        else
        {
            average = distanceSum / sampleCount;
        }
        return average;
    }


    // return x average
    double averageX()
    {
        double average;
        if ( sampleCount == 0 )
        {
            average = 0.0;
        }
        else
        {
            average = xSum / sampleCount;
        }
        return average;
    }


    // return y average
    double averageY()
    {
        double average;
        if ( sampleCount == 0 )
        {
            average = 0.0;
        }
        else
        {
            average = ySum / sampleCount;
        }
        return average;
    }


    // add distance of new sample
    void addDistance( double sampleDistance )
    {
        distanceSum += sampleDistance;
        ++sampleCount;
    }


    // add x of new sample
    void addX( double newX )
    {
        xSum += newX;
    }


    // add y of new sample
    void addY( double newY )
    {
        ySum += newY;
    }


    TSNode getFirst()
    {
        return first;
    }


    TSNode getSecond()
    {
        return second;
    }
}

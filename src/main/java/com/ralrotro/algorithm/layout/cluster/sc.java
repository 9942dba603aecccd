/*
 * Holds the partition output and the wm state that sa stores after a run over a non-empty graph.
 */
package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.layout.algorithm.iz;
import com.ralrotro.algorithm.layout.partition.wm;
import com.ralrotro.algorithm.layout.partition.wn;

public class sc extends iz
{
    /**
     * Both fields stay null until sa stores them.
     */
    private wn a;
    private wm b = null;

    public sc()
    {
    }

    public wn a()
    {
        return a;
    }

    public void a(wn result)
    {
        this.a = result;
    }

    public wm b()
    {
        return b;
    }

    public void a(wm partitionState)
    {
        this.b = partitionState;
    }
}

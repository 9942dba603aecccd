/*
 * Settings read by sa: the two layout algorithms, the clusterer and three flags, all unset or
 * false until their setters are called.
 */
package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.layout.la;
import com.ralrotro.algorithm.layout.ld;
import com.ralrotro.algorithm.layout.partition.clustering.nl;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.a5;

public class sb extends ld
{
    /**
     * Lays out each subgraph, and the stage graph too when sa's node-count condition and e hold.
     */
    private la a;
    /**
     * Lays out the stage graph in every other case.
     */
    private la b;
    private nl c;
    /**
     * When true, sa lays out subgraphs through ss and gives stage nodes square sizes.
     */
    private boolean d = false;
    /**
     * Lets a also lay out the stage graph when it has as many nodes as the input graph.
     */
    private boolean e = false;
    /**
     * Passed to the partitioner's input data.
     */
    private boolean f = false;


    public sb(TSDGraph explicitGraph, a5 constraints)
    {
        super(explicitGraph, constraints);
    }

    public la a() {
        return a;
    }

    public void a(la sourceLayout) {
        this.a = sourceLayout;
    }

    public la b() {
        return b;
    }

    public void b(la targetLayout) {
        this.b = targetLayout;
    }

    public nl c() {
        return c;
    }

    public void a(nl clusterer) {
        this.c = clusterer;
    }

    public boolean d() {
        return d;
    }

    public void a(boolean uniformNodeSize) {
        this.d = uniformNodeSize;
    }

    public boolean e() {
        return e;
    }

    public void g(boolean reapplyConstraints) {
        this.e = reapplyConstraints;
    }

    public boolean f() {
        return f;
    }

    public void h(boolean keepConnectors) {
        this.f = keepConnectors;
    }
}

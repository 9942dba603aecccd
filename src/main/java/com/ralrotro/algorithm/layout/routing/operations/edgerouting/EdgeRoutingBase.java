/*
 * Base for edge routers: it keeps the diagram and an ordered list of edges filled by addEdge and
 * addEdges, which a subclass's route turns into a result list. dispose sets both to null, so later
 * calls that touch them fail.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class EdgeRoutingBase
{
    protected RoutingDiagram diagram;
    protected LinkedList edges;


    EdgeRoutingBase( RoutingDiagram diagram )
    {
        this.edges = new LinkedList();
        this.diagram = diagram;
    }


    public abstract List route();


    public void dispose()
    {
        this.diagram = null;
        this.edges.clear();
        this.edges = null;
    }


    public void addEdges( Collection medges )
    {
        this.edges.addAll( medges );
    }


    public void addEdge( EdgeRoutingSettings mbeb )
    {
        this.edges.add( mbeb );
    }
}

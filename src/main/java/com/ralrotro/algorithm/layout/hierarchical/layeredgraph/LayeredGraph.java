/*
 * Builds a layered copy of a drawn graph with one layered node per drawn node, placed on the layer
 * given by a map. Each drawn edge becomes a chain of layered edges oriented from the lower to the
 * higher layer, optionally split by one dummy node per intermediate layer. Two maps link drawn
 * nodes and edges to their layered counterparts. Per-layer lists hold every node, dummies
 * included, for later steps. After construction, node flags for fixed, pinned and attached nodes
 * are set from the caller's lists.
 */
package com.ralrotro.algorithm.layout.hierarchical.layeredgraph;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LayeredGraph represents an internal multi-layered graph (the nodes have layer
 * numbers assigned, dummy nodes exist to span more than one layer).
 * 
 */
public class LayeredGraph extends TSGraph
{
    private TSDGraph sourceGraph;

    /**
     * Drawn node to its LayeredNode; filled by createNodes and read by createEdges, getNode and
     * the flag passes.
     */
    private Map nodeMap;

    /**
     * One more than the highest layer number of any node, so layers[0..layerCount-1] is valid; 0
     * when the graph has no nodes.
     */
    private int layerCount;

    /**
     * Nodes of each layer indexed by layer number, dummies included, in the order nodes() returned
     * them unless replaced through setLayer.
     */
    private ArrayList[] layers;

    /**
     * Drawn edge to the first segment of its chain, the one leaving the lower-layer end; later
     * segments are reached by following dummy targets.
     */
    private Map edgeMap;

    /**
     * Selects neighbors on a lower layer.
     */
    public final static int SIDE_FAR_LEFT = -2;

    /**
     * Selects neighbors on a lower or the same layer.
     */
    public final static int SIDE_LEFT = -1;

    /**
     * Selects neighbors on the same layer.
     */
    public final static int SIDE_NONE = 0;

    /**
     * Selects neighbors on the same or a higher layer.
     */
    public final static int SIDE_RIGHT = 1;

    /**
     * Selects neighbors on a higher layer.
     */
    public final static int SIDE_FAR_RIGHT = 2;

    /**
     * Selects all neighbors.
     */
    public final static int SIDE_ALL = 3;

    public LayeredGraph( TSDGraph sourceGraph,Map nodeLayers,
            boolean pTreatAllEdgesBinary,List fixedNodes,List fixedEdges,
            int edgeSides,List pinnedLeftNodes,List pinnedRightNodes,
            List noLeftEdgesNodes,List noRightEdgesNodes)
    {
        this.sourceGraph=sourceGraph;
        nodeMap=new HashMap();
        edgeMap=new HashMap();

        // Order matters: createEdges looks up ends in nodeMap, computeLayers must see the dummies
        // createEdges adds, and resetFlags needs edgeMap to find those dummies.
        createNodes(nodeLayers);
        createEdges(pTreatAllEdgesBinary,fixedEdges);
        computeLayers();

        resetFlags(fixedNodes,fixedEdges);
        markSides(edgeSides,pinnedLeftNodes,pinnedRightNodes,noLeftEdgesNodes,
                noRightEdgesNodes);
    }

    public int getLayerCount()
    {
        return layerCount;
    }

    /**
     * Returns the stored list itself, so changes by the caller affect the graph.
     */
    public List getLayer(int i)
    {
        return layers[i];
    }

    public void setLayer(int i,ArrayList l)
    {
        layers[i]=l;
    }

    public LayeredNode getNode(TSDNode v)
    {
        return(LayeredNode)nodeMap.get(v);
    }

    /**
     * Each dummy made by createEdges has exactly one outgoing edge, so outEdge() yields the next
     * segment; the walk stops at the first real node, and an unsplit edge gives a one-element
     * list.
     */
    public List getEdgeChain(TSDEdge e)
    {
        List l=new LinkedList();

        LayeredEdge e2=(LayeredEdge)edgeMap.get(e);
        l.add(e2);

        while(((LayeredNode)e2.getTargetNode()).isDummy())
        {
            e2=(LayeredEdge)e2.getTargetNode().outEdge();
            l.add(e2);
        }

        return l;
    }

    /**
     * Same walk as getEdgeChain, collecting the dummies in lower-to-higher layer order; empty when
     * the edge was not split.
     */
    public List getDummyNodes(TSDEdge e)
    {
        List l=new LinkedList();
        LayeredNode v=(LayeredNode)((LayeredEdge)edgeMap.get(e)).getTargetNode();

        while(v.isDummy())
        {
            l.add(v);
            v=(LayeredNode)v.outEdge().getTargetNode();
        }

        return l;
    }

    /**
     * Factory for the graph's node type; the casts of addNode results below expect a LayeredNode.
     */
    protected TSNode newNode()
    {
        return new LayeredNode();
    }

    protected TSEdge newEdge()
    {
        return new LayeredEdge();
    }

    private void createNodes(Map nodeLayers)
    {
        List drawnNodes=sourceGraph.nodes();
        TSDNode v;
        LayeredNode v2;

        for(Iterator iter=drawnNodes.iterator();iter.hasNext();)
        {
            v=(TSDNode)iter.next();
            // Unboxing throws a NullPointerException when a drawn node has no entry in nodeLayers.
            int layer = (Integer) nodeLayers.get(v);
            v2=(LayeredNode)addNode();
            nodeMap.put(v,v2);
            v2.setLayer(layer);
            v2.setOriginalNode(v);
            v2.setDummy(false);
        }
    }

    private void createEdges(boolean treatAllEdgesBinary,List fixedEdges)
    {
        List drawnEdges=sourceGraph.edges();
        LayeredNode v2;
        LayeredNode lV,lW;
        LayeredEdge e2;
        TSDEdge e;

        // Set lookup for the edges that are split even when not all edges are.
        Set binaryEdges=new HashSet(fixedEdges);

        for(Iterator iter=drawnEdges.iterator();iter.hasNext();)
        {
            e=(TSDEdge)iter.next();
            lV=(LayeredNode)nodeMap.get(e.getSourceNode());
            lW=(LayeredNode)nodeMap.get(e.getTargetNode());
            // Records whether the chain runs opposite to the drawn edge; equal layers are not
            // swapped, so same-layer edges keep flip false.
            boolean flip=false;

            // Swap nodes so that the edge goes from the lower to the higher layer
            if(lV.getLayer()>lW.getLayer())
            {
                v2=lV;
                lV=lW;
                lW=v2;
                flip=true;
            }

            // last node of the chain built so far
            LayeredNode pred=lV;
            boolean dnAssigned=false;

            // Split the edge by dummy nodes on the layers in between
            if(treatAllEdgesBinary||binaryEdges.contains(e))
            {
                // One dummy per layer strictly between the ends: ends on layers 2 and 5 give
                // dummies on 3 and 4 and three segments; adjacent layers give none.
                for(int layer=lV.getLayer()+1;layer<lW.getLayer();layer++)
                {
                    v2=(LayeredNode) addNode();
                    v2.setLayer(layer);
                    v2.setDummy(true);
                    e2=(LayeredEdge)addEdge(pred,v2);
                    e2.setDrawnEdge(e);
                    e2.setFlipped(flip);

                    // Only the first segment is mapped; getEdgeChain and getDummyNodes start their
                    // walks from it.
                    if(!dnAssigned)
                    {
                        edgeMap.put(e,e2);
                        dnAssigned=true;
                    }

                    pred=v2;
                }
            }

            // Closes the chain at the higher-layer end; for an unsplit edge this single edge spans
            // every layer between its ends.
            e2=(LayeredEdge) addEdge(pred,lW);
            e2.setDrawnEdge(e);
            e2.setFlipped(flip);

            if(!dnAssigned)
                edgeMap.put(e,e2);
        }
    }

    private void computeLayers()
    {
        LayeredNode v;

        layerCount=0;

        for(Iterator iter=nodes().iterator();iter.hasNext();)
        {
            v=(LayeredNode)iter.next();

            // Tracks the highest layer seen: nodes on layers 0, 3 and 1 give layerCount 4, leaving
            // layer 2 an empty list.
            if(v.getLayer()>=layerCount)
                layerCount=v.getLayer()+1;
        }

        layers=new ArrayList[layerCount];

        for(int i=0;i<layerCount;i++)
            layers[i]=new ArrayList();

        for(Iterator iter=nodes().iterator();iter.hasNext();)
        {
            v=(LayeredNode)iter.next();
            layers[v.getLayer()].add(v);
        }
    }

    private void resetFlags(List fixedNodes,List fixedEdges)
    {
        for(Iterator iter=fixedNodes.iterator();iter.hasNext();)
        {
            getNode((TSDNode)iter.next()).setMovable(false);
        }

        TSDEdge drawnEdge1;
        List dummies;

        for(Iterator iter=fixedEdges.iterator();iter.hasNext();)
        {
            drawnEdge1=(TSDEdge)iter.next();
            // Only the dummies of a fixed edge are made immovable here; its end nodes change only
            // if listed in fixedNodes.
            dummies=getDummyNodes(drawnEdge1);

            for(Iterator iterator2=dummies.iterator();iterator2.hasNext();)
                ((LayeredNode)iterator2.next()).setMovable(false);
        }
    }

    private void markSides(int edgeSides,List pinnedLeftNodes,
            List pinnedRightNodes,List noLeftEdgesNodes,
            List noRightEdgesNodes)
    {
        LayeredNode v;

        // Each listed node becomes pinned and immovable; the attached flag is set only when
        // edgeSides is SIDE_ALL or SIDE_RIGHT.
        for(Iterator iter=pinnedLeftNodes.iterator();iter.hasNext();)
        {
            v=getNode((TSDNode)iter.next());
            v.setPinned(true);
            v.setMovable(false);

            if((edgeSides==SIDE_ALL)||
                    (edgeSides==SIDE_RIGHT))
                v.setLeftAttached(true);
        }

        for(Iterator iter=pinnedRightNodes.iterator();iter.hasNext();)
        {
            v=getNode((TSDNode)iter.next());
            v.setPinned(true);
            v.setMovable(false);

            if((edgeSides==SIDE_ALL)||
                    (edgeSides==SIDE_RIGHT))
                v.setRightAttached(true);

        }

        // These nodes are pinned and immovable too, but their attached flag depends on edgeSides
        // being SIDE_NONE or SIDE_FAR_RIGHT.
        for(Iterator iter=noLeftEdgesNodes.iterator();iter.hasNext();)
        {
            v=getNode((TSDNode)iter.next());
            v.setPinned(true);
            v.setMovable(false);

            if((edgeSides==SIDE_NONE)||
                    (edgeSides==SIDE_FAR_RIGHT))
                v.setLeftAttached(true);

        }

        for(Iterator iter=noRightEdgesNodes.iterator();iter.hasNext();)
        {
            v=getNode((TSDNode)iter.next());
            v.setPinned(true);
            v.setMovable(false);

            if((edgeSides==SIDE_NONE)||
                    (edgeSides==SIDE_FAR_RIGHT))
                v.setRightAttached(true);

        }
    }

    /**
     * Mirrors a side across the layer: SIDE_LEFT (-1) gives SIDE_RIGHT (1), SIDE_FAR_RIGHT (2)
     * gives SIDE_FAR_LEFT (-2); SIDE_NONE, SIDE_ALL and any other value come back unchanged.
     */
    public int reverseSide(int side)
    {
        int reverseSide=side;

        if(side==SIDE_FAR_LEFT)
            reverseSide=SIDE_FAR_RIGHT;
        else if(side==SIDE_LEFT)
            reverseSide=SIDE_RIGHT;
        else if(side==SIDE_RIGHT)
            reverseSide=SIDE_LEFT;
        else if(side==SIDE_FAR_RIGHT)
            reverseSide=SIDE_FAR_LEFT;

        return reverseSide;
    }
}

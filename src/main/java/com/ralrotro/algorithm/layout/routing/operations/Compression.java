package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Routing operation that adds compression constraints between consecutive
 * shapes along each edge path, and optionally between the sides of the
 * root shape.
 */
public class Compression implements RoutingOperation
{
    private Set visitedPairs;

    private double spacing;
    
    private boolean compressVertical;
    private boolean compressHorizontal;

    private boolean compressBorders;

    /**
     * Creates a new operation instance.
     * 
     * @param spacing The minimal gap between opposite sides of node borders.
     * @param scaleVert Indicates if top and bottom sides should be compressed.
     * @param scaleHoriz Indicates if left and right sides should be compressed.
     * @param scaleBorder Indicates if the sides of the root shape should be compressed too.
     */
    public Compression(double spacing, boolean scaleVert, boolean scaleHoriz, boolean scaleBorder)
    {
        this.spacing = spacing;
    
        this.compressVertical = scaleVert;
        this.compressHorizontal = scaleHoriz;

        this.compressBorders = scaleBorder;
    }

    /**
     * Retrieves the descriptive name of the compression operation, suitable
     * for logging and diagnostic messages.
     * 
     * @return The static string "Compression".
     */
    public String getName()
    {
        return "Compression";
    }

    /**
     * Applies compression operations to an edge routing model.
     * 
     * @param diagram Reference to the edge routing model.
     */
    public boolean execute(RoutingDiagram diagram)
    {
        // The pair set is rebuilt on each run, so pairs from earlier runs do not suppress new
        // constraints.
        visitedPairs = new HashSet();

        // for each edge in the drawing,
        Iterator iter = diagram.getEdgeShapes().iterator();
        while (iter.hasNext())
        {
            RoutedEdge edge = (RoutedEdge) iter.next();
            
            // Consecutive shapes source, intermediates, target are paired. With no intermediates,
            // the source is paired directly with the target.
            DiagramShape last = edge.getSourceNode();
            Iterator patIter = edge.getSegmentList().iterator();
            DiagramShape node;
            
            // visit the path between source and target in order.
            while (patIter.hasNext())
            {
                node = last;
                last = (DiagramShape) patIter.next();
                
                // if unseen, add spacing so that corresponding sides
                // do not overlap or allows segments to be compressed.
                compressPair(diagram, node, last);
            }

            // compress the last encountered edge.
            compressPair(diagram, last, edge.getTargetNode());
        }

        // compress the sides of the root shape.
        if (compressBorders)
        {
            DiagramShape root = diagram.getRootShape();

            if (this.compressVertical)
            {
                // Here bottom comes before top, while top comes first for node pairs and in
                // KeepNodeSize.
                diagram.addDeferredSpacing(root.getBottomSegment(), root.getTopSegment(), spacing);
            }
            if (this.compressHorizontal)
            {
                diagram.addDeferredSpacing(root.getLeftSegment(), root.getRightSegment(), spacing);
            }
        }

        return true;
    }

    private void compressPair(RoutingDiagram diagram, DiagramShape first, DiagramShape last)
    {
        UnorderedPair pair = new UnorderedPair(first, last);

        // if unseen, add spacing so that corresponding sides
        // do not overlap or allows segments to be compressed.
        if (!visitedPairs.contains(pair))
        {
            visitedPairs.add(pair);
            
            if (compressVertical)
            {
                diagram.addDeferredParallel(first.getTopSegment(), first.getBottomSegment(), last.getTopSegment(), last.getBottomSegment(), spacing);
            }
            if (compressHorizontal)
            {
                diagram.addDeferredParallel(first.getLeftSegment(), first.getRightSegment(), last.getLeftSegment(), last.getRightSegment(), spacing);
            }
        }
    }

    /**
     * Adapter class representing any pair of objects with and equality
     * test independent from their ordering (e.g. (a,b) <-> (b,a)).
     */
    private class UnorderedPair
    {
        private Object first;
        private Object second;

        public UnorderedPair(Object first, Object second)
        {
            this.first = first;
            this.second = second;
        }

        /**
         * Combines the hashes of both participants with XOR.
         * This function is symmetrical by nature.
         *
         * @see java.lang.Object#hashCode()
         */
        public int hashCode()
        {
            // XOR is symmetric, so (a,b) and (b,a) hash the same, as equals requires. A pair of
            // identical objects hashes to 0.
            return (first.hashCode() ^ second.hashCode());
        }

        /**
         * Tests two pairs for equality regardless of the order of their items.
         *
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object obj)
        {
            // The cast assumes that only UnorderedPair objects are compared, and it throws for
            // other types.
            UnorderedPair pair = (UnorderedPair) obj;
            
            return ((first.equals(pair.first) && second.equals(pair.second)) ||
                    (first.equals(pair.second) && second.equals(pair.first)));
        }
    }
}

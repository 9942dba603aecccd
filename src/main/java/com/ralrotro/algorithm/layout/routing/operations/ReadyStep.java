/*
 * Links each anchor segment to the next one in the diagram's anchor list when both sit at exactly
 * the same fixed coordinate, by adding an ordered edge between them. execute makes one pass over
 * the list, keeping the previous shape, and always reports success.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;

import java.util.Iterator;
import java.util.List;

public class ReadyStep implements RoutingOperation
{

    public ReadyStep(  )
    {
    }


    public String getName()
    {
        return "Ordering";
    }

    public boolean execute(RoutingDiagram inTDDiagram) throws CloneNotSupportedException
    {
        // Only neighbouring shapes in this list are compared, so equal offsets that are not
        // adjacent are never paired.
        List cShapes = inTDDiagram.collectAnchorsOfKind( true, true );

        // Compare each shape with the one before it.
        OrientedSegment cSrcSh = null,
            cTgtSh = null;
        Iterator cShapeIt = cShapes.iterator();
        while ( cShapeIt.hasNext() )
        {
            cTgtSh = (OrientedSegment) cShapeIt.next();

            // The first shape has no predecessor.
            if ( cSrcSh != null )
            {
                // Equality is exact on doubles, so offsets that differ by any rounding amount,
                // such as 10.0 and 10.0000001, are not linked.
                if ( cSrcSh.getFixed() == cTgtSh.getFixed() )
                {
                    inTDDiagram.addOrderedEdge( cSrcSh, cTgtSh );
                }
            }

            // The predecessor advances even when no edge was added, so three equal offsets a, b, c
            // give the two edges a-b and b-c, never a-c.
            cSrcSh = cTgtSh;
        }
        return true;
    }

}

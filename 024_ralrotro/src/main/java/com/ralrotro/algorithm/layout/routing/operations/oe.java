package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.ly;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.lm;
import com.ralrotro.algorithm.layout.routing.k7;

import java.util.Iterator;
import java.util.List;

public class oe implements k7
{

    public oe(  )
    {
    }


    public String a()
    {
        return "Ordering";
    }

    public boolean a(ly inTDDiagram) throws CloneNotSupportedException
    {
        // Only neighbouring shapes in this list are compared, so equal ac() values that are not
        // adjacent are never paired.
        List cShapes = inTDDiagram.a( true, true );

        // Compare each shape with the one before it.
        lm cSrcSh = null,
            cTgtSh = null;
        Iterator cShapeIt = cShapes.iterator();
        while ( cShapeIt.hasNext() )
        {
            cTgtSh = (lm) cShapeIt.next();

            // The first shape has no predecessor.
            if ( cSrcSh != null )
            {
                if ( cSrcSh.ac() == cTgtSh.ac() )
                {
                    inTDDiagram.f( cSrcSh, cTgtSh );
                }
            }

            cSrcSh = cTgtSh;
        }
        return true;
    }

}

package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.ui;
import com.ralrotro.algorithm.layout.routing.diagram.ly;
import com.ralrotro.algorithm.layout.routing.diagram.p3;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.lj;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ll;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.lm;
import com.ralrotro.algorithm.layout.routing.k7;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the operation encapsulation of the bundle integration.
 */
public class p4
        implements k7
{

    /**
     * Initializes this operation to process the given bundles on a diagram.
     *
     * @param inBundles The bundles to process on the diagram.
     */
    public p4( List inBundles )
    {
        // The field refers to the given list, so later changes to that list affect the next run.
        a = inBundles;
    }

    /**
     * Executes this operation on the given diagram.
     *
     * @param inTDDiagram The diagram to execute this operation on.
     * @return Returns true if the operation was successful; false
     * otherwise.
     * @throws java.lang.CloneNotSupportedException
     */
    public boolean a( ly inTDDiagram ) throws CloneNotSupportedException
    {
        boolean cRes = true;

        // PROCESS BUNDLE INTEGRATION
        inTDDiagram.s();

        // First process each bundle on the diagram.
        {
            // Every bundle is prepared and added to the diagram before the creator runs.
            Iterator cIt = a.iterator();
            while ( cIt.hasNext() )
            {
                p3 cBundle = (p3) cIt.next();

                cBundle.d();
                inTDDiagram.a( cBundle, true );
            }
        }

        // The creator gets the edge shapes first, then the bundles, and only then runs.
        ui cCreator = new ui();
        cCreator.b( b( inTDDiagram ) );
        cCreator.a( a );
        cCreator.a();

        {
            Iterator cIt = a.iterator();
            while ( cIt.hasNext() )
            {
                p3 cBundle = (p3) cIt.next();

                // After the creator ran, bundles with more than one segment get d() called again.
                if ( cBundle.a().size() > 1 )
                {
                    cBundle.d();
                    Iterator cSegIt = cBundle.a().iterator();
                    lm cFirstSeg = (lm) cSegIt.next();
                    while ( cSegIt.hasNext() )
                    {
                        lm cSeg = (lm) cSegIt.next();

                        if ( cFirstSeg.v() == cSeg.v()
                            && cFirstSeg.g() != cSeg.g()
                            && cFirstSeg.ab() == cSeg.ab() )
                        {
                            if ( cFirstSeg.r() == cSeg.t() && cFirstSeg.r().g().e() )
                            {
                                ll cShape = (ll) cFirstSeg.r();
                                cShape.a();
                            }
                            else if ( cFirstSeg.t() == cSeg.r() && cFirstSeg.t().g().d() )
                            {
                                ll cShape = (ll) cFirstSeg.r();
                                cShape.a();
                            }
                        }

                    }
                }
            }
        }

        // Always true; nothing in this method sets it to false.
        return cRes;
    }

    /**
     * Returns the name of this operation.
     *
     * @return The name of this operation.
     */
    public String a()
    {
        return "Bundle integration";
    }


    /**
     * Returns a list of edge shapes that are to be processed by Bundle detection.
     */
    final List b( ly inDiagram )
    {
        // Concatenates ar() from every shape of c(); an edge shape returned by two shapes appears
        // twice.
        List cBundledEdges = new ArrayList();

        Iterator cShapeIt = inDiagram.c().iterator();
        while ( cShapeIt.hasNext() )
        {
            lj cShape = (lj) cShapeIt.next();
            cBundledEdges.addAll( cShape.ar() );
        }

        return cBundledEdges;
    }


    /**
     * The bundles to use for the integration.
     */
    private List a;

}

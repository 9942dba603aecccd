package com.ralrotro.service.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.layout.client.TSApplyLayoutResults;
import com.ralrotro.service.layout.client.TSLayoutProxy;
import com.ralrotro.util.TSSystem;

import org.junit.Test;

/**
 * A hierarchical and an orthogonal layout of a small graph through the layout
 * service. The library's licence check stays in force and no licence can be
 * verified in this build, so each run must be refused by that check. The
 * routing directions that the orthogonal layout turns by and the library's
 * text replace need no graph and are run directly.
 */
public class LayoutServiceLicenceIT {

    /** Builds a small diamond graph and lays it out in the given style. */
    private static void layout(boolean hierarchical) {
        // the request first: its tailor reads the service's option description
        TSServiceInputData input = new TSServiceInputData();
        TSLayoutInputTailor tailor = new TSLayoutInputTailor(input);
        TSDGraphManager graphManager = new TSDGraphManager();
        TSDGraph graph = (TSDGraph) graphManager.addGraph();
        TSDNode a = (TSDNode) graph.addNode();
        TSDNode b = (TSDNode) graph.addNode();
        TSDNode c = (TSDNode) graph.addNode();
        TSDNode d = (TSDNode) graph.addNode();
        graph.addEdge(a, b);
        graph.addEdge(a, c);
        graph.addEdge(b, d);
        graph.addEdge(c, d);

        tailor.setAsCurrentOperation();
        tailor.setGraphManager(graphManager);
        if (hierarchical) {
            new TSHierarchicalLayoutInputTailor(input, graph).setAsCurrentLayoutStyle();
        } else {
            new TSOrthogonalLayoutInputTailor(input, graph).setAsCurrentLayoutStyle();
        }
        TSServiceOutputData output = new TSServiceOutputData();
        new TSLayoutProxy().run(input, output);
        new TSApplyLayoutResults().apply(input, output);
    }

    /** True if the throwable, or one of its causes, is a refusal by the licence check. */
    private static boolean isLicenceRefusal(Throwable t) {
        for (; t != null; t = t.getCause()) {
            if (t.getClass().getSimpleName().equals("TSLicenseRuntimeException")) {
                return true;
            }
            if (t instanceof TSServiceException && ((TSServiceException) t).getErrorCode() == 4) {
                return true;
            }
        }
        return false;
    }

    private static void assertRefused(boolean hierarchical) {
        try {
            layout(hierarchical);
        } catch (RuntimeException e) {
            assertTrue("not a licence refusal: " + e, isLicenceRefusal(e));
            return;
        }
        fail("the layout ran without a licence");
    }

    @Test
    public void hierarchicalLayoutIsRefusedWithoutLicence() {
        assertRefused(true);
    }

    @Test
    public void orthogonalLayoutIsRefusedWithoutLicence() {
        assertRefused(false);
    }

    /** A delta given as facing up points the direction's own way once turned. */
    @Test
    public void routingDirectionTurnsTheUpVectorItsOwnWay() {
        for (Direction d : new Direction[] {Direction.RIGHT, Direction.LEFT}) {
            TSPoint v = d.toVector(0, 1);
            assertEquals(d, Direction.directionBetween(new TSConstPoint(0, 0),
                    new TSConstPoint(v.getX(), v.getY())));
        }
    }

    /** An empty search text leaves the string as it is; the call ends. */
    @Test(timeout = 10000)
    public void replaceWithAnEmptySearchTextEnds() {
        assertEquals("abc", TSSystem.replace("abc", "", ""));
    }
}

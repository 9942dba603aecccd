package com.ralrotro.interactive.swing;

import com.ralrotro.canvas.TSCanvas;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.ui.TSECurvedEdgeUI;
import com.ralrotro.interactive.TSHitTesting;
import com.ralrotro.util.TSSystem;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Extends the TSHitTesting framework class to implement a default hit testing
 * mechanism for Swing canvases, using the {@code com_ralrotro_interactive_eb}
 * inner class of the {@code TSHitTesting} class to provide default hit testing
 * procedures.
 *
 * <P>
 * Edges are hit tested by checking whether their curve, as drawn on the
 * canvas, intersects the hit test region.
 *
 */
public class TSEHitTesting extends TSHitTesting {

    // ------------------------------------------------------------
    // constructors
    // ------------------------------------------------------------

    /**
     * Constructor taking a canvas to serve as the reference canvas for
     * performing all hit tests.
     *
     * @param canvasIn
     *           A swing canvas, on which this hit testing object performs.
     */
    public TSEHitTesting(TSBaseSwingCanvas canvasIn) {
        super(canvasIn);
        TSSystem.tsAssert(canvasIn != null);

        // The engine must exist before the transform and preference data are set, because it reads
        // the outer transform during hit tests.
        this.hitTestingEngine = new HitTestingEngine();
        setPreferenceData(((TSCanvas) getCanvas()).getPreferenceData());
        setTransform(this.getCanvas().getTransform());
    }

    // ----------------------------------------------------------------------------------
    // Inner Class: HitTestingEngine-Contains programs to perform the hit
    // testing.
    // ----------------------------------------------------------------------------------
    class HitTestingEngine extends TSHitTesting.HitTestingEngine {

        // ------------------------------------------------------------
        // constructors
        // ------------------------------------------------------------

        /**
         * Constructor.
         */
        HitTestingEngine() {
            localTransform = new TSTransform(0, 0, 1, 1);
            expTransform = new TSExpTransform();
        }

        // ------------------------------------------------------------
        // instance variables
        // ------------------------------------------------------------

        /**
         * Local transformation from this graph to the main display graph.
         */
        TSTransform localTransform;

        /**
         * Scratch transform from the edge's graph to the main display graph.
         */
        TSExpTransform expTransform;

        // ------------------------------------------------------------
        // Protected methods
        // ------------------------------------------------------------

        /**
         * To determine whether this inputed edge is involved with the
         * hit test region.
         *
         * @param edge  to be tested.
         * @return  {@code true} if the edge involved with the hit test region
         * and {@code false} otherwise.
         */
        protected boolean hitCurvedEdge(TSEEdge edge) {
            Graphics2D g = (Graphics2D) ((TSBaseSwingCanvas) TSEHitTesting.this.getCanvas()).getGraphics();
            boolean result = false;

            // allocate hit test region or box
            int x, y, w, h;

            TSBaseTransform localTransform = TSEHitTesting.this.getTransform();

            // The canvas transform is copied into a scratch field each time, so composing the
            // edge's graph transform never changes the canvas transform.
            this.localTransform.copy(localTransform);

            // Maps nested-graph coordinates to the main display graph, so the curve lines up with
            // the device-space hit region.
            TSDGraph transformGraph = (TSDGraph) ((TSDEdge) edge).getTransformGraph();
            if (transformGraph != null) {
                this.localTransform.compose(transformGraph.getLocalToMainDisplayGraphTransform());
            }

            // This cast assumes every tested edge uses a curved edge UI; any other UI type throws
            // ClassCastException.
            Shape edgeShape = ((TSECurvedEdgeUI) (Object) edge.getUI()).getCurve(this.localTransform);

            // The region is a square of side 2 * tolerance centred on the left/top corner; for
            // example, tolerance 3 gives a 6x6 box.
            if (isPointQuery()) {
                int tolerance = TSEHitTesting.this.getHitTolerance();
                // These device coordinates come from the canvas transform alone, not the composed
                // one, so the region and curve need the same device space.
                x = localTransform.xToDevice(getRect().getLeft()) - tolerance;
                y = localTransform.yToDevice(getRect().getTop()) - tolerance;
                w = 2 * tolerance;
                h = 2 * tolerance;
            } else {
                x = localTransform.xToDevice(getRect().getLeft());
                y = localTransform.yToDevice(getRect().getTop());
                w = localTransform.widthToDevice(getRect().getWidth());
                h = localTransform.heightToDevice(getRect().getHeight());
            }

            // determine if region intersects with the hit testing region
            result = g.hit(new Rectangle(x, y, w, h), edgeShape, true);

            return result;
        } // end hitCurvedEdge

    } // end inner class
}

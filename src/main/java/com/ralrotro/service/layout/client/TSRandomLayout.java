/*
 * Scatters a graph drawing at random: each node is reset to its original size and given a random
 * centre within the graph's width and height. Node, connector and edge labels get independent
 * random centres, while edges lose their path nodes and calculated clippings.
 * `layout(TSDGraphManager)` suspends event firing, bounds updating and geometry notification. It
 * then lays out each nested graph found within the main display graph and randomizes the
 * intergraph edges. Finally, it restores the saved settings and fires one drawing change event.
 * `layout(TSDGraph)` does the per-graph work with its own save and restore of notification and
 * bounds updating.
 */
package com.ralrotro.service.layout.client;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class TSRandomLayout {
    /**
     * One unseeded generator is reused across calls, so each layout gives a different placement.
     */
    Random generator = new Random();


    public void layout(TSDGraphManager paramTSDGraphManager)
    {
        // Previous states are saved and put back afterwards rather than forced on, so a caller
        // that had them off keeps them off.
        boolean firingEvents = ((TSBaseEventManager)paramTSDGraphManager.getEventManager()).isFiringEvents();
        boolean boundsUpdatingEnabled = paramTSDGraphManager.isBoundsUpdatingEnabled();

        ((TSBaseEventManager)paramTSDGraphManager.getEventManager()).setFireEvents(false);
        paramTSDGraphManager.setBoundsUpdatingEnabled(false);

        TSDGraph localTSDGraph = (TSDGraph)paramTSDGraphManager.intergraph();
        boolean geometryChangeNotified = localTSDGraph.isGeometryChangeNotified();

        localTSDGraph.setGeometryChangeNotified(false);

        // Intergraph edge labels are placed within the main display graph's size, truncated to
        // int; both values must be at least 1, since `Random.nextInt` rejects a bound of 0 or
        // less.
        int i = (int)paramTSDGraphManager.getMainDisplayGraph().getWidth();
        int j = (int)paramTSDGraphManager.getMainDisplayGraph().getHeight();

        List localList = TSNestingManager.getNestedGraphsWithin(paramTSDGraphManager.getMainDisplayGraph());
        for (Iterator localIterator1 = localList.iterator(); localIterator1.hasNext(); ) {
            TSDGraph localTSDGraph2 = (TSDGraph)localIterator1.next();
            layout(localTSDGraph2);
        }

        for (Iterator localIterator2 = paramTSDGraphManager.intergraphEdges().iterator(); localIterator2.hasNext(); ) {
            TSDEdge localTSDEdge = (TSDEdge)localIterator2.next();
            randomizeEdge(localTSDEdge, i, j);
        }

        localTSDGraph.setGeometryChangeNotified(geometryChangeNotified);

        ((TSBaseEventManager)paramTSDGraphManager.getEventManager()).setFireEvents(firingEvents);
        // The single change event is fired only after firing is switched back on, so listeners see
        // one notification for the whole layout instead of one per moved object.
        paramTSDGraphManager.setBoundsUpdatingEnabled(boundsUpdatingEnabled);
        ((TSBaseEventManager)paramTSDGraphManager.getEventManager()).fireEvent(new TSDrawingChangeEvent(16777216L, new TSDrawingChangeEventData(paramTSDGraphManager, null, null)));
    }


    public void layout(TSDGraph paramTSDGraph)
    {
        // A null or node-less graph is left untouched, which also avoids `nextInt` being called
        // for an empty graph.
        if ((paramTSDGraph != null) && (((TSGraph)paramTSDGraph).numberOfNodes() > 0)) {
            TSDGraphManager localTSDGraphManager = (TSDGraphManager)paramTSDGraph.getOwnerGraphManager();
            boolean geometryChangeNotified = paramTSDGraph.isGeometryChangeNotified();
            boolean boundsUpdatingEnabled = localTSDGraphManager.isBoundsUpdatingEnabled();
            paramTSDGraph.setGeometryChangeNotified(false);
            localTSDGraphManager.setBoundsUpdatingEnabled(false);

            // The graph's size before the layout bounds every random centre. Example: 200 by 100
            // gives x in 0..199 and y in 0..99.
            int i = (int)paramTSDGraph.getWidth();
            int j = (int)paramTSDGraph.getHeight();

            Iterator localIterator1 = ((TSGraph)paramTSDGraph).nodes().iterator();
            while (localIterator1.hasNext()) {
                TSDNode localTSDNode = (TSDNode)localIterator1.next();
                randomizeNode(localTSDNode, i, j);
            }

            Iterator localIterator2 = ((TSGraph)paramTSDGraph).edges().iterator();
            while (localIterator2.hasNext()) {
                TSDEdge localTSDEdge = (TSDEdge)localIterator2.next();
                randomizeEdge(localTSDEdge, i, j);
            }

            discardCalculatedClippings(paramTSDGraph);

            // Bounds updating is off while objects move, so the graph's bounds are recomputed once
            // here before the old settings return.
            paramTSDGraph.updateBounds();

            paramTSDGraph.setGeometryChangeNotified(geometryChangeNotified);
            localTSDGraphManager.setBoundsUpdatingEnabled(boundsUpdatingEnabled);
        }
    }


    private void discardCalculatedClippings(TSDGraph paramTSDGraph)
    {
        for (Iterator localIterator = ((TSGraph)paramTSDGraph).edges().iterator(); localIterator.hasNext();) {
            TSDEdge localTSDEdge = (TSDEdge)localIterator.next();
            localTSDEdge.discardCalculatedClippings();
        }
    }


    private void randomizeNode(TSDNode paramTSDNode, int width, int height)
    {
        // The size is restored before the centre is set, so the node keeps its original dimensions
        // wherever it lands.
        paramTSDNode.setLocalSizeInternal(paramTSDNode.getOriginalSize());
        paramTSDNode.setLocalCenter(this.generator.nextInt(width), this.generator.nextInt(height));

        // Labels are not placed relative to their node; each can land anywhere in the graph's
        // area.
        for (Iterator localIterator = paramTSDNode.labels().iterator(); localIterator.hasNext();) {
            TSNodeLabel localTSNodeLabel = (TSNodeLabel)localIterator.next();
            ((TSRectangularObjectLabel)localTSNodeLabel).setLocalCenter(this.generator.nextInt(width), this.generator.nextInt(height));
        }

        Iterator localIterator = paramTSDNode.connectors().iterator();
        TSConnector localTSConnector;
        Iterator localIterator2;
        TSConnectorLabel localTSConnectorLabel;
        while (localIterator.hasNext()) {
            localTSConnector = (TSConnector)localIterator.next();

            for (localIterator2 = localTSConnector.labels().iterator(); localIterator2.hasNext(); ) {
                localTSConnectorLabel = (TSConnectorLabel)localIterator2.next();
                ((TSRectangularObjectLabel)localTSConnectorLabel).setLocalCenter(this.generator.nextInt(width), this.generator.nextInt(height));
            }
        }
    }


    /**
     * Edge endpoints follow their nodes; only the path nodes, cached clippings and label positions
     * are touched here.
     */
    private void randomizeEdge(TSDEdge paramTSDEdge, int width, int height)
    {
        paramTSDEdge.discardAllPathNodes();
        paramTSDEdge.discardCalculatedClippings();

        for (Iterator localIterator = paramTSDEdge.labels().iterator(); localIterator.hasNext();) {
            TSEdgeLabel localTSEdgeLabel = (TSEdgeLabel)localIterator.next();
            localTSEdgeLabel.setLocalCenter(this.generator.nextInt(width), this.generator.nextInt(height));
        }
    }
}

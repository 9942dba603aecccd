/*
 * Copies the service's general layout settings for one graph into a layout input in a single
 * static pass: first the component and disconnected-node values, then the movable connectors of
 * every node, then the attachment sides of each edge. It only adds to the connector set and
 * overwrites side entries, so values set earlier on the same input stay unless they are replaced.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills the settings that every layout input shares from the service input data of a graph:
 * the component and disconnected-node settings, the connectors the layout may move and the
 * attachment sides of the edges.
 */
public class LayoutInputConfigurator
{
    public static void configure(TSServiceInputData inputData, TSDGraph graph, NestedLayoutInput layoutInput)
    {
        // Every value below is read through this tailor, which is built for this graph and this
        // input data.
        TSGeneralLayoutInputTailor tailor = new TSGeneralLayoutInputTailor(inputData, graph);

        // Component and disconnected-node settings; the constant spacings are halved (a spacing
        // of 20 becomes 10 on each side).
        layoutInput.setNodeSizeFixed(tailor.getDetectComponents());
        layoutInput.setOriginX(tailor.getComponentConstantSpacing() / 2.0);
        layoutInput.setOriginY(tailor.getComponentProportionalSpacing());
        layoutInput.setExtraMargin(tailor.getComponentAspectRatio());
        layoutInput.setBoundaryFixed(tailor.getDetectDisconnectedNodes());
        layoutInput.setExtentX(tailor.getDisconnectedNodeConstantSpacing() / 2.0);
        layoutInput.setExtentY(tailor.getDisconnectedNodeProportionalSpacing());
        layoutInput.setAnchored(tailor.getCompactComponentsInIncremental());

        for (Iterator nodeIter = graph.nodes().iterator(); nodeIter.hasNext();) {
            TSDNode node = (TSDNode) nodeIter.next();
            for (Iterator connectorIter = node.connectors().iterator(); connectorIter.hasNext();) {
                TSConnector connector = (TSConnector) connectorIter.next();
                // Connectors the tailor reports as movable go into the input's connector set,
                // which is the set the connector placer may place; all other connectors are left
                // out.
                if (tailor.getMovable(connector)) {
                    layoutInput.getLockedConnectors().add(connector);
                }
            }
        }

        // Intergraph edges get their sides too, as they end at nodes of this graph.
        List edges = new ArrayList(graph.edges());
        // The edges are gathered into a new list, so adding the intergraph edges leaves the
        // graph's own edge collection unchanged.
        edges.addAll(EdgeLayoutHelper.intergraphEdgesOf(graph));
        for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            // Both masks are written for every edge, replacing any value set on this input
            // earlier.
            layoutInput.setSourceSide(edge, EdgeLayoutHelper.sourceAttachmentSide(inputData, edge));
            layoutInput.setTargetSide(edge, EdgeLayoutHelper.targetAttachmentSide(inputData, edge));
        }
    }
}

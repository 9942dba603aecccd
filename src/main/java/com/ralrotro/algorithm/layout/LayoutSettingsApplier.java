/*
 * Reads general layout settings for a graph through a TSGeneralLayoutInputTailor and copies them
 * into a LayoutContext2. Spacing and flag values go over first. Then the tailor's per-object
 * answers are gathered: nodes and edges it marks as embedded, and connectors it marks as movable.
 * Last, each edge gets source and target side codes, covering the graph's own edges and its
 * intergraph edges.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Assigns layout settings to a {@link LayoutContext2}.
 */
public class LayoutSettingsApplier {
    
    /**
     * Applies the context-sensitive layout settings associated to the specified
     * input data and graph to the specified layout context.
     *
     * @param inputData
     *            The {@code TSServiceInputData} to use.
     * @param task
     *            The {@code TSDGraph} to which the settings are applied.
     * @param context
     *            The context.
     */
    public static void applyLayoutSettings(TSServiceInputData inputData, TSDGraph task, LayoutContext2 context) {
        TSGeneralLayoutInputTailor tailor = new TSGeneralLayoutInputTailor(inputData, task);
        context.setScale(tailor.getComponentAspectRatio());
        // Constant spacings are halved before they are stored, so a component constant spacing of
        // 20 gives a node spacing of 10; the disconnected-node padding below is halved the same
        // way.
        context.setNodeSpacing(tailor.getComponentConstantSpacing() / 2.0);
        context.setRatio(tailor.getComponentProportionalSpacing());
        context.setPadding(tailor.getDisconnectedNodeConstantSpacing() / 2.0);
        context.setThreshold(tailor.getDisconnectedNodeProportionalSpacing());
        context.setEnabled(tailor.getCompactComponentsInIncremental());
        context.setFlipped(tailor.getDetectDisconnectedNodes());
        context.setBalanced(tailor.getDetectComponents());
        
        // Embedded nodes and embedded edges go into separate lists, in the order task.nodes() and
        // task.edges() return them; the edge list is what setTargetNodes receives.
        List sNodes = new ArrayList();
        List sEdges = new ArrayList();
        for (Iterator iter = task.nodes().iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (tailor.getEmbedded(node)) {
                sNodes.add(node);
            }
        }
        for (Iterator iter = task.edges().iterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge) iter.next();
            if (tailor.getEmbedded(edge)) {
                sEdges.add(edge);
            }
        }
        context.setSourceNodes(sNodes);
        context.setTargetNodes(sEdges);
        
        // Movable connectors from every node of the task graph are kept in a HashSet, so their
        // order is not kept.
        Set slots = new HashSet();
        for (Iterator iter = task.nodes().iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            for (Iterator iter2 = node.connectors().iterator(); iter2.hasNext();) {
                TSConnector slot = (TSConnector) iter2.next();
                if (tailor.getMovable(slot)) {
                    slots.add(slot);
                }
            }
        }
        context.setConnectorSet(slots);
        
        // Building a new ArrayList lets intergraph edges be appended without changing the graph's
        // own edge collection.
        List links = new ArrayList(task.edges());
        links.addAll(GraphUtils.getIntergraphEdges(task));
        for (Iterator iter = links.iterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge) iter.next();
            context.setSourceSlot(edge, GraphUtils.getSourceSideCode(inputData, edge));
            context.setTargetSlot(edge, GraphUtils.getTargetSideCode(inputData, edge));
        }
    }
}

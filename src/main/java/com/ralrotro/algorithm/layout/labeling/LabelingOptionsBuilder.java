/*
 * Builds labeling options for a drawing graph from service input data. Each of three passes reads
 * per-label settings through a TSLabelingInputTailor over that input and stores them in the
 * options: orientation, region, location and fixed flag for node labels; association, region and
 * fixed flag for edge labels; region, orientation and fixed flag for connector labels.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSLabelingInputTailor;

import java.util.Iterator;
import java.util.List;

public class LabelingOptionsBuilder {

    public static LabelingOptions createOptions(TSServiceInputData input, TSDGraph graph) {
        LabelingOptions options = new LabelingOptions();
        options.setGraph(graph);
        applyNodeLabelInputs(input, graph, options);
        applyEdgeLabelInputs(input, graph, options);
        applyConnectorLabelInputs(input, graph, options);
        return options;
    }

    private static void applyNodeLabelInputs(TSServiceInputData input, TSDGraph graph, LabelingOptions options) {
        TSLabelingInputTailor labelTailor = new TSLabelingInputTailor(input);
        // Node settings are stored as given; the state's getters later replace a region or
        // location that does not fit the orientation or region.
        List trivialNodeLabels = graph.buildNodeLabels(0);
        for (Iterator w = trivialNodeLabels.iterator(); w.hasNext(); ) {
            TSNodeLabel nodeLabel = (TSNodeLabel) w.next();
            options.setNodeOrientation(nodeLabel, labelTailor.getOrientation(nodeLabel));
            options.setNodeRegion(nodeLabel, labelTailor.getRegion(nodeLabel));
            options.setNodeLocation(nodeLabel, labelTailor.getLocation(nodeLabel));
            // A true fixed flag puts the label into the fixed set; the labeling phase drops labels
            // that its options mark as fixed.
            options.setLabelFixed(nodeLabel, labelTailor.getFixed(nodeLabel));
        }
    }

    private static void applyEdgeLabelInputs(TSServiceInputData input, TSDGraph graph, LabelingOptions options) {
        TSLabelingInputTailor labelTailor = new TSLabelingInputTailor(input);
        List trivialEdgeLabels = graph.buildEdgeLabels(0);
        // Labels on the graph's intergraph edges are appended to the list from buildEdgeLabels, so
        // they get edge settings too; this changes that returned list in place.
        List intergraphEdges = GraphUtils.getIntergraphEdges(graph);
        Iterator i = intergraphEdges.iterator();
        while (i.hasNext()) {
            TSDEdge edge = (TSDEdge) i.next();
            trivialEdgeLabels.addAll(edge.labels());
        }
        for (Iterator w = trivialEdgeLabels.iterator(); w.hasNext(); ) {
            TSEdgeLabel edgeLabel = (TSEdgeLabel) w.next();
            options.setEdgeAssociation(edgeLabel, labelTailor.getAssociation(edgeLabel));
            options.setEdgeRegion(edgeLabel, labelTailor.getRegion(edgeLabel));
            options.setLabelFixed(edgeLabel, labelTailor.getFixed(edgeLabel));
        }
    }

    private static void applyConnectorLabelInputs(TSServiceInputData input, TSDGraph graph, LabelingOptions options) {
        TSLabelingInputTailor labelTailor = new TSLabelingInputTailor(input);
        List trivialConnectorLabels = graph.buildConnectorLabels(0);
        for (Iterator w = trivialConnectorLabels.iterator(); w.hasNext(); ) {
            TSConnectorLabel connectorLabel = (TSConnectorLabel) w.next();
            // Connector region and orientation have no getter default, so setting both here is
            // what lets later reads succeed for these labels.
            options.setConnectorRegion(connectorLabel, labelTailor.getRegion(connectorLabel));
            options.setConnectorOrientation(connectorLabel, labelTailor.getOrientation(connectorLabel));
            options.setLabelFixed(connectorLabel, labelTailor.getFixed(connectorLabel));
        }
    }

}

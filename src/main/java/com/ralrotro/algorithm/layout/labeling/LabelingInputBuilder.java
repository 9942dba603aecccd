/*
 * Builds a LabelingOptions for a drawing graph from service input data. It covers the graph itself
 * and, with includeNested, every graph TSNestingManager lists under it. For each graph it reads
 * per-label codes and fixed flags for node, edge and connector labels through a
 * TSLabelingInputTailor and stores them in the options. Edge labels include those on the graph's
 * intergraph edges. When a label is reached more than once, its later writes overwrite the earlier
 * ones.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSLabelingInputTailor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LabelingInputBuilder
{
  public static LabelingOptions createOptions(TSServiceInputData input, TSDGraph graph, boolean includeNested)
  {
    LabelingOptions options = new LabelingOptions();

    options.setDrawingGraph(graph);
    // The singleton list cannot be added to, so the nested case starts a new ArrayList with the
    // graph before the nested graphs are appended.
    List graphs = Collections.singletonList(graph);

    if (includeNested)
    {
      graphs = new ArrayList();
      graphs.add(graph);
      // Appends the nested graphs after the top graph in the same list, so the top graph is
      // processed first.
      TSNestingManager.buildAllNestedGraphList(graph, graphs, false);
    }

    for (Iterator iter = graphs.iterator(); iter.hasNext();)
    {
      TSDGraph currentGraph = (TSDGraph) iter.next();

      applyNodeLabelInputs(input, currentGraph, options);
      applyEdgeLabelInputs(input, currentGraph, options);
      applyConnectorLabelInputs(input, currentGraph, options);
    }

    return options;
  }



  private static void applyNodeLabelInputs(TSServiceInputData input, TSDGraph graph, LabelingOptions options)
  {
    // Each helper builds its own tailor over the same input data.
    TSLabelingInputTailor tailor = new TSLabelingInputTailor(input);

    // Get node labels

    for (Iterator iter = graph.buildNodeLabels(0).iterator(); iter.hasNext(); )
    {
      TSNodeLabel nodeLabel = (TSNodeLabel)iter.next();

      options.setNodeOrientation(nodeLabel, tailor.getOrientation(nodeLabel));
      options.setNodeRegion(nodeLabel, tailor.getRegion(nodeLabel));
      options.setNodeLocation(nodeLabel, tailor.getLocation(nodeLabel));
      // A false fixed flag removes the label from the fixed set, so a label marked fixed by an
      // earlier pass is unfixed if this pass reads false.
      options.setFixed(nodeLabel, tailor.getFixed(nodeLabel));
    }
  }

  private static void applyEdgeLabelInputs(TSServiceInputData input, TSDGraph graph, LabelingOptions options)
  {
    TSLabelingInputTailor tailor = new TSLabelingInputTailor(input);
    List edgeLabels = graph.buildEdgeLabels(0);
    List intergraphEdges = EdgeLayoutHelper.intergraphEdgesOf(graph);

    // Add intergraph edge labels.

    for (Iterator iter = intergraphEdges.iterator(); iter.hasNext();)
    {
      TSDEdge intergraphEdge = (TSDEdge)iter.next();

      // Labels of the graph's intergraph edges are appended to the same list, so they receive the
      // association, region and fixed settings in the loop below.
      edgeLabels.addAll(intergraphEdge.labels());
    }

    // Process all edge labels.

    for (Iterator iter = edgeLabels.iterator(); iter.hasNext();)
    {
      TSEdgeLabel currentLabel = (TSEdgeLabel) iter.next();

      options.setEdgeAssociation(currentLabel, tailor.getAssociation(currentLabel));
      options.setEdgeRegion(currentLabel, tailor.getRegion(currentLabel));
      options.setFixed(currentLabel, tailor.getFixed(currentLabel));
    }
  }

  private static void applyConnectorLabelInputs(TSServiceInputData input, TSDGraph graph, LabelingOptions options)
  {
    TSLabelingInputTailor tailor = new TSLabelingInputTailor(input);
    
    // Get connector labels
    
    for (Iterator iter = graph.buildConnectorLabels(0).iterator(); iter.hasNext(); )
    {
      TSConnectorLabel connectorLabel = (TSConnectorLabel)iter.next();
      
      // Region and orientation must be set for every connector label here, because LabelingData's
      // connector getters have no default.
      options.setConnectorRegion(connectorLabel, tailor.getRegion(connectorLabel));
      options.setConnectorOrientation(connectorLabel, tailor.getOrientation(connectorLabel));
      options.setFixed(connectorLabel, tailor.getFixed(connectorLabel));
    }
  }
}

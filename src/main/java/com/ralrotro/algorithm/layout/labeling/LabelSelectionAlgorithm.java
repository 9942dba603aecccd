package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.AbstractDrawingGraphAlgorithm;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Collects the labels selected by the labeling options and runs the label
 * placement algorithm on them.
 */

public class LabelSelectionAlgorithm extends AbstractDrawingGraphAlgorithm
{
  private LabelingOptions options;
  private List labels;
  private Set graphs;

  /**
   * Reads the options, collects the matching labels and, only when at least one label remains,
   * runs the placement and then refreshes the bounds of every collected graph.
   */
  protected void run() throws CloneNotSupportedException
  {
    options = (LabelingOptions) getInput();
    collectLabels();

    // now put information into the optimizer

    if (!labels.isEmpty())
    {
      // now run the labeling algorithm

      Algorithm labelingAlgo = new LabelPlacementAlgorithm();      
      LabelingAlgorithmInput input = new LabelingAlgorithmInput();
      
      input.setDrawingGraph(getDrawingGraph());
      input.setForceUpdate(options.isForceUpdate());
      input.setLabels(labels);
      // Copies per-label settings only for the collected labels, so settings for labels left out
      // of the run are not carried over.
      input.copyLabelsFrom(options, labels);
      input.setIterations(options.getIterations());

      labelingAlgo.setInput(input);
      labelingAlgo.execute();

    
      // Placement can move labels, so the bounds of each graph in the collected set are recomputed
      // afterwards.
      updateGraphBounds();
    }
    

  }

  /**
   * Collect all the labels for optimization based on input provided by
   * the options object.
   */

  private void collectLabels()
  {
    // A set, so a graph reached twice through nesting is visited only once.
    graphs = new HashSet();

    // collect the set of graphs

    graphs.add(getDrawingGraph());
    
    if (options.isIncludeNestedGraphs())
    {
      List nestedGraphs = new LinkedList();
      // Appends every nested graph below the drawing graph to the list.
      TSNestingManager.buildAllNestedGraphList(getDrawingGraph(), nestedGraphs, false);
      graphs.addAll(nestedGraphs);
    }
    
    labels = new LinkedList();

    // Build the list of labels for each graph

    for (Iterator iter = graphs.iterator(); iter.hasNext();)
    {
      TSDGraph currentGraph = (TSDGraph) iter.next();

      // collect node labels
      
      if (options.isIncludeNodeLabels())        
        labels.addAll(currentGraph.buildNodeLabels(4096));

      if (options.isIncludeEdgeLabels())
      {
        labels.addAll(currentGraph.buildEdgeLabels(4096));
      }
      
      if (options.isIncludeConnectorLabels())        
      {
        labels.addAll(currentGraph.buildConnectorLabels(4096));
      }
    }
    
    // we want to optimize intergraph edges over the entire hierarchy.
    
    if (options.isIncludeEdgeLabels())
    {
      // Intergraph edges are taken from the whole graph manager. Their labels are kept only when
      // the edge's transform graph is one of the collected graphs.
      List intergraphEdges = ((TSDGraphManager) getDrawingGraph().getOwnerGraphManager()).buildIntergraphEdgesUnderAnchorGraph();
      
      for (Iterator edgeItr = intergraphEdges.iterator(); edgeItr.hasNext();)
      {
        TSDEdge intergraphEdge = (TSDEdge) edgeItr.next();
        
        if (graphs.contains(intergraphEdge.getTransformGraph()))
          labels.addAll(intergraphEdge.labels());
      }
      
    }

    // Copied into a hash set so each membership test below is a hash lookup rather than a scan of
    // the list.
    Set excludedLabels = new HashSet(options.getExcludedLabels());

    for (Iterator iter = labels.iterator(); iter.hasNext();)
    {
      // Remove the label if the options say it is fixed or excluded

      TSLabel label = (TSLabel) iter.next();
      
      // Filtering runs after every source has been added, so fixed or excluded labels are removed
      // whichever pass added them.
      if (options.isFixed(label) || excludedLabels.contains(label))
        iter.remove();
    }

  }

  /**
   * Calls the updateBounds() method on all of the drawing graphs stored in this
   * class.
   */

  private void updateGraphBounds()
  {
    // Call updateBounds() on each collected graph

    for (Iterator iter = graphs.iterator(); iter.hasNext();)
    {
      TSDGraph currentGraph = (TSDGraph) iter.next();
      currentGraph.updateBounds();
    }
  }
   
  
}

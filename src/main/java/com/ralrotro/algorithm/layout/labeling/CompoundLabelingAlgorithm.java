/*
 * Places the labels of a drawing graph and its nested graphs while keeping each nested graph's
 * labels inside that graph's margin bounds from before the run. First it marks every graph on the
 * nesting path from each label's graph up to the drawing graph. For the marked graphs that
 * TSNestingManager.getNestedGraphsWithin reports for the drawing graph, it records the original
 * margin bounds and passes them to the input as label bounds. It then runs the inherited
 * placement, widens each recorded rectangle by the graph's original margins and fits the graph to
 * it.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the label placement with the labels of nested graphs bounded by their
 * graphs' original bounds, then restores the margins of those graphs.
 */

public class CompoundLabelingAlgorithm extends LabelPlacementAlgorithm
{
  /**
   * Requires the input to be a CompoundLabelingInput; any other input type fails the cast with a
   * ClassCastException.
   */
  protected void run() throws CloneNotSupportedException
  {
    CompoundLabelingInput input = (CompoundLabelingInput) getInput(); 
    TSDGraph mainGraph = input.getDrawingGraph();  
    Set validGraphs = new HashSet();
    
    // Seeding the set with the drawing graph makes each upward walk below stop once it reaches
    // that graph.
    validGraphs.add(mainGraph);
    
    for (Iterator labelItr = input.getLabels().iterator(); labelItr.hasNext();)
    {
      TSDGraph currentGraph = ((TSLabel)labelItr.next()).getTransformGraph();
      
      // Climbs from the label's graph through its enclosing graphs, adding each one, and stops at
      // the first graph already in the set, so shared ancestors are visited once. Example: a label
      // in graph C, nested in B, nested in the drawing graph, adds C and then B and stops at the
      // drawing graph.
      while (!validGraphs.contains(currentGraph))
      {
        validGraphs.add(currentGraph);
        
        currentGraph = TSNestingManager.nestedWithinGraph(currentGraph);
      }     
    }
    
    LinkedList graphsDownTheTree = new LinkedList();
    
    // Keeps only the graphs from getNestedGraphsWithin(mainGraph) that are in validGraphs, in
    // reverse of the order they were reported.
    collectNestedGraphs(mainGraph, validGraphs, graphsDownTheTree);
    
    // Now we walk the graphs and fill up a map of the original bounds to use
    // for the labels and for restoring the margins afterwards.
    
    Map graphToOriginalDims = new HashMap();
            
    for (Iterator iter = graphsDownTheTree.iterator(); iter.hasNext();)
    {
      TSDGraph currentGraph = (TSDGraph) iter.next();
      // Graphs with no original margin bounds get no map entry, so the restore loop sends them
      // down its no-margin branch.
      TSRect originalBounds = EdgeLayoutHelper.originalMarginBounds(currentGraph);
      
      if (originalBounds != null)
      {
        currentGraph.updateBounds();
        
        // After the bounds are refreshed, the margin bounds are read again and compared side by
        // side with the saved ones at a tolerance of 0.1, using a message about bounds not updated
        // in the input.
        RoutingGeometry.checkRectSides(originalBounds, EdgeLayoutHelper.originalMarginBounds(currentGraph), 
            0.1, "Compund labeling: bounds not updated in input", true);
        
        // The same rectangle object is used as label bounds and is later widened in place when the
        // margins are restored.
        graphToOriginalDims.put(currentGraph, originalBounds);          
      }
    }
    
    for (Iterator labelItr = input.getLabels().iterator(); labelItr.hasNext();)
    {
      TSLabel label = (TSLabel)labelItr.next();        
      TSDGraph graph = label.getTransformGraph();
        
      // With skipRootGraph set, which is the default, labels whose graph is the drawing graph keep
      // whatever bounds the input already holds.
      if (!input.isSkipRootGraph() || graph != mainGraph)
      {
        TSConstRect margins = (TSConstRect)graphToOriginalDims.get(graph);
        
        // Labels whose graph has no recorded bounds keep their existing entry; getLabelBounds
        // falls back to an unbounded rectangle when there is none.
        if (margins != null)
          input.setLabelBounds(label, margins);      
      }   
    }
        
    // call the algorithm on the main graph
    

    super.run();
    
    // now walk the graphs and restore the margins.
    
    for (Iterator iter = graphsDownTheTree.iterator(); iter.hasNext();)
    {
      TSDGraph currentGraph = (TSDGraph) iter.next();
      // Null for graphs that had no original margin bounds.
      TSRect originalDims = (TSRect) graphToOriginalDims.get(currentGraph);
      
      // If there were original margins, simply restore the margins in the proper
      // format.
      
      if (originalDims != null && (!input.isSkipRootGraph() || currentGraph != mainGraph))                  
      {        
        TSGraphTailor tailor = currentGraph.getTailor();    
        
        // Widens the saved rectangle by the tailor's original margins on each side. For example,
        // left 100 with a left margin of 10 becomes 90, and top 200 with a top margin of 10
        // becomes 210, because top is the larger coordinate here.
        originalDims.setLeft(originalDims.getLeft() - tailor.getOriginalLeftMargin());
        originalDims.setRight(originalDims.getRight() + tailor.getOriginalRightMargin());
        originalDims.setBottom(originalDims.getBottom() - tailor.getOriginalBottomMargin());
        originalDims.setTop(originalDims.getTop() + tailor.getOriginalTopMargin());
                    
        // Bounds are recomputed after placement moved the labels, and then fitMarginsToBounds is
        // given the widened rectangle.
        currentGraph.updateBounds();
          
        EdgeLayoutHelper.fitMarginsToBounds(currentGraph, originalDims);
        
        
      }
      else // no margins
      {
        // Without saved margins the bounds are simply recomputed, and if the graph is nested in a
        // node, the nesting manager is told that this node's nested graph changed bounds.
        currentGraph.updateBounds();
        
        TSNestingManager nestingMgr = TSNestingManager.getManager((TSDGraphManager) currentGraph.getOwnerGraphManager());
        TSDNode ownerNode = TSNestingManager.nestedWithinNode(currentGraph);
        
        if (ownerNode != null)
          nestingMgr.updateOnNestedGraphBoundsChange(ownerNode);
      }
    }
  }
  
  
  
  /**
   * Prepends to output each graph from getNestedGraphsWithin(currentGraph) that is in validGraphs,
   * so the output is in reverse of the returned order; this method does not recurse.
   */
  private void collectNestedGraphs(TSDGraph currentGraph, Set validGraphs, LinkedList output)
  {
    List nestedGraphs = TSNestingManager.getNestedGraphsWithin(currentGraph);
    
    for (Iterator iter = nestedGraphs.iterator(); iter.hasNext();)
    {
      TSDGraph nestedGraph = (TSDGraph) iter.next();
      
      if (validGraphs.contains(nestedGraph))
      {
        output.addFirst(nestedGraph);
      }
    }
  }
}

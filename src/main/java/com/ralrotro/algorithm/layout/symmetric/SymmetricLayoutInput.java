package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.TSDGraph;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances of this class are used as input to the symmetric layout algorithm.
 * See <code>SymmetricLayoutAlgorithm</code>. It holds the graphs to be laid
 * out and a layout context for each of these graphs.
 *
 * @see SymmetricLayoutAlgorithm
 * @see LayoutContext
 */
public class SymmetricLayoutInput extends Copyable {

   /**
    * Stays null until setGraphs is called; the layout iterates this list, so it must be set before
    * the layout runs.
    */
   private List graphs = null;
   private boolean balanced = false;
   /**
    * Keyed by graph. The layout dereferences the context of every graph in the list, so each
    * listed graph needs an entry here.
    */
   private Map graphLayouts = new HashMap();
   /**
    * Becomes the gap of the context used for the combined copy graph, so it applies across all
    * graphs rather than within one.
    */
   private double spacing = 1.0;

   /**
    * Gets the graphs to be laid out.
    *
    * @return The graphs to be laid out.
    */
   public List getGraphs() {
      return graphs;
   }

   /**
    * Sets the graphs to be laid out.
    *
    * @param graphs The graphs to be laid out.
    */
   public void setGraphs(List graphs) {
      // The list is stored as given, not copied, so later changes to it are seen by the layout.
      this.graphs = graphs;
   }

   /**
    * Indicates whether the graphs are to be drawn balanced.
    *
    * @return <code>true</code> if the graphs are to be drawn balanced,
    * otherwise <code>false</code>.
    */
   public boolean isBalanced() {
      return balanced;
   }

   /**
    * Sets the balanced property.
    *
    * @param balanced The balanced property - <code>true</code> if the
    * graphs are to be drawn balanced, otherwise <code>false</code>.
    */
   public void setBalanced(boolean balanced) {
      this.balanced = balanced;
   }

   /**
    * Sets the layout context for the given graph.
    *
    * @param graph  The graph whose layout context is to be set.
    * @param layout The layout context for the given graph.
    */
   public void putGraphLayout(TSDGraph graph, LayoutContext layout) {
      graphLayouts.put(graph, layout);
   }

   /**
    * Gets the layout context for the given graph.
    *
    * @param graph The graph whose layout context is to be returned.
    * @return The layout context for the given graph.
    */
   public LayoutContext getGraphLayout(TSDGraph graph) {
      // Null when no context was put for the graph.
      return (LayoutContext) graphLayouts.get(graph);
   }

   /**
    * Gets the spacing between the different graphs to be drawn.
    *
    * @return The spacing between the different graphs.
    */
   public double getSpacing() {
      return spacing;
   }

   /**
    * Sets the spacing between the different graphs to be drawn.
    *
    * @param spacing The spacing between the different graphs to be
    *                drawn.
    */
   public void setSpacing(double spacing) {
      this.spacing = spacing;
   }
}

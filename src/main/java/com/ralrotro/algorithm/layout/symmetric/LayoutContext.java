package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides contextual information for a graph to be laid out.
 * This class also adds functionality required to implement the symmetric layout.
 * <p>
 * See <code>SymmetricLayoutAlgorithm</code>.
 *
 * @see SymmetricLayoutAlgorithm
 */
public class LayoutContext extends NestedLayoutInput {

   private int iterationCount = 1;
   private double scale = 1.0;
   /**
    * Edges without an entry weigh 1. The algorithm gives intergraph edges 3 and group-to-member
    * edges a weight derived from graph size.
    */
   private Map edgeWeights = new HashMap();
   /**
    * The left and right sets are independent. A node may be in both or neither, and clearing one
    * side leaves the other unchanged.
    */
   private Set leftNodes = new java.util.HashSet();
   private Set rightNodes = new HashSet();
   private boolean enabled = true;
   private double gap = 1.0;
   /**
    * This field and graphNodes are package-private so the symmetric layout in this package can
    * read them. The algorithm fills them only for the context of the combined copy graph.
    */
   List graphs;
   /**
    * Maps original graphs, nesting nodes, nodes and connectors to their copies in the copy graph.
    * Several keys can share one copy.
    */
   Map graphNodes;
   private boolean mirrored = false;
   /**
    * Centering is on by default; the other flags default to off, except enabled.
    */
   private boolean centered = true;
   /**
    * Spacing kept around each node, set from the service's node spacing.
    */
   private double nodeSpacing = 10.0;
   private int randomSeed;
   /**
    * Layout quality from the service; the symmetric layout reads it as its style (0 draft, 2 the
    * finest solver).
    */
   private int quality = 1;
   /**
    * Stiffness of the edge springs; the circular layout lowers it to keep clusters compact.
    */
   private double springConstant = 1.0;
   /**
    * Sizes the circular layout hands over with a sub-layout. The symmetric layout does not read
    * them; they are kept with the context.
    */
   private boolean fixedSize;
   private boolean recursive = true;
   private double minWidth;
   private double minHeight;
   private double clusterSpacing;
   private double scaleFactor;
   private boolean labelingEnabled;
   /**
    * Component stage settings. Nothing sets them yet (the factory has no such options), so
    * components are packed, spaced by the node spacing and placed without grid spacing.
    */
   private boolean packComponents = true;
   private boolean componentSpacingSpecified = false;
   private double horizontalComponentSpacing;
   private double verticalComponentSpacing;
   private boolean gridSpacingSpecified = false;
   private double horizontalGridSpacing;
   private double verticalGridSpacing;
   private int componentAlignment;
   private int componentArrangement;
   /**
    * Distances of the horizontal (primary) and vertical (secondary) band regions that the nested
    * symmetric layout puts around all nodes; 0 (the default, nothing sets them yet) means no band.
    */
   private double primaryBandDistance;
   private double secondaryBandDistance;

   /**
    * Constructs a default empty layout context.
    */
   public LayoutContext() {
      // The separation (a NestedLayoutInput value) defaults to 10 for the symmetric layout.
      setSeparation(10.0);
   }

   /**
    * Constructs a layout context for the given graph and constraint event
    * dispatcher.
    *
    * @param graph      The graph to be laid out.
    * @param dispatcher The constraint event dispatcher.
    */
   public LayoutContext(TSDGraph graph,
                        AbstractConstraintEventHandler dispatcher) {
      // Graph and dispatcher are held by the superclass; the symmetric settings keep their
      // defaults.
      super(graph, dispatcher);
      setSeparation(10.0);
   }

   /**
    * Gets the gap used by the symmetric layout.
    *
    * @return The gap used by the symmetric layout.
    *         <p/>
    * @see #setGap(double)
    */
   public double getGap() {
      return gap;
   }

   /**
    * Sets the gap used by the symmetric layout.
    *
    * @param gap The gap used by the symmetric layout.
    * @see #setMirrored(boolean)
    */
   public void setGap(double gap) {
      this.gap = gap;
   }

   /**
    * Gets the scale of this graph.
    *
    * @return The scale of this graph.
    */
   public double getScale() {
      return scale;
   }

   /**
    * Sets the scale of this graph.
    *
    * @param scale The scale of this graph.
    */
   public void setScale(double scale) {
      this.scale = scale;
   }

   /**
    * Gets the number of iterations for which this graph needs to be
    * laid out.
    *
    * @return The number of layout iterations for which this graph is to
    *         be laid out.
    */
   public int getIterationCount() {
      return iterationCount;
   }

   /**
    * Sets the number of iterations for which this graph needs to be
    * laid out.
    *
    * @param iterationCount The number of layout iterations for which this
    *                       graph is to be laid out.
    */
   public void setIterationCount(int iterationCount) {
      this.iterationCount = iterationCount;
   }

   /**
    * Sets the weight of the given edge.
    *
    * @param edge   The edge whose weight is to be set.
    * @param weight The weight to be assigned to the edge.
    */
   public void setEdgeWeight(TSDEdge edge, double weight) {
      // Setting a weight again replaces the earlier one; there is no way to remove an entry.
      edgeWeights.put(edge, new Double(weight));
   }

   /**
    * Gets the weight associated with the given edge.
    *
    * @param edge The edge whose weight is to be returned.
    * @return The weight associated with the given edge, or 1 if none was set.
    */
   public double getEdgeWeight(TSDEdge edge) {
      Double weight = (Double) edgeWeights.get(edge);
      // Unset edges fall back to 1, so a weight of 1 and no weight behave the same.
      return weight == null ? 1 : weight.doubleValue();
   }

   /**
    * Sets whether the given node belongs to the left set of nodes.
    *
    * @param node The node to be set as a left or right node.
    * @param left <code>true</code> if the given node is to be assigned
    *             as a left node, <code>false</code> if it is not.
    * @see #setRight(TSDNode, boolean)
    */
   public void setLeft(TSDNode node, boolean left) {
      // Adding a node twice or removing one not present has no effect.
      if (left) {
         leftNodes.add(node);
      } else {
         leftNodes.remove(node);
      }
   }

   /**
    * Indicates whether the given node belongs to the left set of nodes.
    *
    * @param node The node to be checked.
    * @return <code>true</code> if the given node is a left node,
    *         <code>false</code> if it is not.
    * @see #setLeft(TSDNode, boolean)
    */
   boolean isLeft(TSDNode node) {
      // Package-private, so only the layout reads the sets; callers outside the package can only
      // write them.
      return leftNodes.contains(node);
   }

   /**
    * Sets whether the given node belongs to the right set of nodes.
    *
    * @param node The node to be set as a left or right node.
    * @param right <code>true</code> if the given node is to be assigned as
    *              a right node, <code>false</code> if it is not.
    * @see #setLeft(TSDNode, boolean)
    */
   public void setRight(TSDNode node, boolean right) {
      if (right) {
         rightNodes.add(node);
      } else {
         rightNodes.remove(node);
      }
   }

   /**
    * Indicates whether the given node belongs to the right set of nodes.
    *
    * @param node The node to be checked.
    * @return <code>true</code> if the given node is a right node,
    *         <code>false</code> if it is not.
    * @see #setRight(TSDNode, boolean)
    */
   boolean isRight(TSDNode node) {
      return rightNodes.contains(node);
   }

   /**
    * Sets whether this graph is to be laid out or not.
    *
    * @param enabled <code>true</code> if this graph is to be laid out,
    *                <code>false</code> if it is not.
    */
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * Indicates whether this graph is to be laid out or not.
    *
    * @return <code>true</code> if this graph is to be laid out, <code>false</code>
    *         if it is not.
    */
   public boolean isEnabled() {
      return enabled;
   }

   /**
    * Set to true if this graph is to be laid out with a mirror image approach.
    *
    * @param mirrored <code>true</code> if the mirror image approach is to be used.
    */
   public void setMirrored(boolean mirrored) {
      this.mirrored = mirrored;
   }

   /**
    * Indicates whether this graph is to be laid out using a mirror image approach.
    *
    * @return <code>true</code> if the mirror image approach is used.
    */
   public boolean isMirrored() {
      return mirrored;
   }

   /**
    * Indicates if the graph is to be centered w.r.t. its container.
    *
    * @param centered <code>true</code> if the graph is to be centered.
    */
   public void setCentered(boolean centered) {
      this.centered = centered;
   }

   /**
    * Indicates whether the graph is to be centered w.r.t. its container.
    * 
    * @return <code>true</code> if the graph is to be centered.
    */
   public boolean isCentered() {
      return centered;
   }

   public double getNodeSpacing() {
      return nodeSpacing;
   }

   public void setNodeSpacing(double nodeSpacing) {
      this.nodeSpacing = nodeSpacing;
   }

   public int getRandomSeed() {
      return randomSeed;
   }

   public void setRandomSeed(int randomSeed) {
      this.randomSeed = randomSeed;
   }

   public int getQuality() {
      return quality;
   }

   public void setQuality(int quality) {
      this.quality = quality;
   }

   public boolean isLabelingEnabled() {
      return labelingEnabled;
   }

   public void setLabelingEnabled(boolean labelingEnabled) {
      this.labelingEnabled = labelingEnabled;
   }

   public boolean isPackComponents() {
      return packComponents;
   }

   public boolean isComponentSpacingSpecified() {
      return componentSpacingSpecified;
   }

   public double getHorizontalComponentSpacing() {
      return horizontalComponentSpacing;
   }

   public double getVerticalComponentSpacing() {
      return verticalComponentSpacing;
   }

   public boolean isGridSpacingSpecified() {
      return gridSpacingSpecified;
   }

   public double getHorizontalGridSpacing() {
      return horizontalGridSpacing;
   }

   public double getVerticalGridSpacing() {
      return verticalGridSpacing;
   }

   public int getComponentAlignment() {
      return componentAlignment;
   }

   public int getComponentArrangement() {
      return componentArrangement;
   }

   public double getPrimaryBandDistance() {
      return primaryBandDistance;
   }

   public double getSecondaryBandDistance() {
      return secondaryBandDistance;
   }

   public double getSpringConstant() {
      return springConstant;
   }

   public void setSpringConstant(double springConstant) {
      this.springConstant = springConstant;
   }

   public boolean isFixedSize() {
      return fixedSize;
   }

   public void setFixedSize(boolean fixedSize) {
      this.fixedSize = fixedSize;
   }

   public boolean isRecursive() {
      return recursive;
   }

   public void setRecursive(boolean recursive) {
      this.recursive = recursive;
   }

   public double getMinWidth() {
      return minWidth;
   }

   public void setMinWidth(double minWidth) {
      this.minWidth = minWidth;
   }

   public double getMinHeight() {
      return minHeight;
   }

   public void setMinHeight(double minHeight) {
      this.minHeight = minHeight;
   }

   public double getClusterSpacing() {
      return clusterSpacing;
   }

   public void setClusterSpacing(double clusterSpacing) {
      this.clusterSpacing = clusterSpacing;
   }

   public double getScaleFactor() {
      return scaleFactor;
   }

   public void setScaleFactor(double scaleFactor) {
      this.scaleFactor = scaleFactor;
   }
}

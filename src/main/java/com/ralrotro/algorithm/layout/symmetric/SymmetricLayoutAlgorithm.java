/*
 * Lays out several possibly nested graphs as one: performLayout strips their labels, builds a
 * single copy graph, runs the symmetric layout on it, copies node centers back, then runs a basic
 * layout pass on each graph and reinserts the labels. In the copy graph each listed graph becomes
 * a 1x1 group node tied by weighted edges to copies of its nodes, and the copies are linked by
 * copies of the original edges and connectors. The graph's constraints are translated onto the
 * copies through the shared nodeCopies map. Expanded nodes can also get side nodes that keep the
 * nested graph's copies on one side. Every listed graph needs a LayoutContext in the input, as
 * both buildCopyGraph and restoreLayout read it without a null check.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.util.BasicLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.BasicLayoutInput;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSBandFloatingRegionConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is an Algorithm implementation that lays out nested graphs
 * together. See <code>SymmetricLayoutInput</code>.
 * <p>
 * A copy graph is built that holds a group node for each graph to be laid
 * out, connected to copies of the nodes of that graph. The copy graph is
 * laid out with <code>SymmetricLayout</code> and the node positions are
 * then copied back to the original graphs.
 *
 * @see SymmetricLayoutInput
 * @see LayoutContext
 */
public class SymmetricLayoutAlgorithm extends RoutingBase {

   /**
    * Graphs from the input; every pass walks them from the last to the first.
    */
   private List graphs;
   /**
    * Maps each listed graph to its estimated diameter, filled by computeNestedSizes before any
    * copy is built.
    */
   private Map nestedSizes;
   /**
    * Maps originals to copies: a listed graph and the node it is nested in both map to that
    * graph's group node, and nodes and unlocked connectors map to their clones. The same map is
    * handed to the layout context as graphNodes.
    */
   private Map nodeCopies;
   /**
    * Layout context for the copy graph; it collects the edge weights, right-side flags and
    * constraints.
    */
   private LayoutContext layoutGraph;
   private TSDGraph copyGraph;
   /**
    * One map per direction index 0 to 3, from an expanded original node to its side node, so each
    * node gets at most one side node per direction.
    */
   private Map[] sideNodes = new Map[4];
   /**
    * Separation constraints created by getSideNode, added to the copy graph's constraint handler
    * in buildCopyGraph.
    */
   private List separationConstraints;

   /**
    * Performs the symmetric layout based on the given
    * <code>SymmetricLayoutInput</code>.
    *
    * @throws CloneNotSupportedException If cloning is not supported.
    * @see SymmetricLayoutInput
    */
   protected void performLayout() throws CloneNotSupportedException {
      // The side node maps and constraint list are recreated on each call so nothing carries over
      // from an earlier run.
      for(int i = 0; i < 4; i++) {
         sideNodes[i] = new HashMap();
      }

      separationConstraints = new ArrayList();
      
      graphs = ((SymmetricLayoutInput)getInput()).getGraphs();

      // Strip labels from the graphs; they are put back after the layout.
      Map labels = stripLabels(graphs);
      // The copy graph is built, laid out and written back in this call; only the restore step
      // follows.
      buildCopyGraph();
      // Restore labels.
      restoreLayout(labels);
   }

   /**
    * A graph's size is the sum of its node sizes s, turned into a diameter of sqrt(s) * 3 + 5; for
    * example, node sizes summing to 100 give 3 * 10 + 5 = 35.
    */
   private void computeNestedSizes() {
      nestedSizes = new HashMap();
      TSDNode node;
      double size, diameter;

      // Walking backwards means an expanded node's nested graph is already sized only when that
      // graph comes later in the list; otherwise computeNodeSize uses the node's own dimensions.
      for(ListIterator it = graphs.listIterator(graphs.size()); it.hasPrevious();) {
         TSGraph graph = (TSDGraph)it.previous();
         size = 0;
         
         for(Iterator j = graph.nodes().iterator(); j.hasNext();) {
             node = (TSDNode)j.next();
             size += computeNodeSize(node);
         }
         
         diameter = Math.sqrt(size) * 3.0 + 5;
         nestedSizes.put(graph, new Double(diameter));
      }
   }

   /**
    * An expanded node whose nested graph is already sized counts as that diameter plus 20; any
    * other node counts as the mean of its width and height, so a 40 by 20 node counts as 30.
    */
   private double computeNodeSize(TSDNode node) {
      double size = 0;

      if(node.isExpanded()) {
         TSDGraph nested = TSNestingManager.getNestedGraph(node);
         Double radius = (Double)nestedSizes.get(nested);
         
         if(radius != null) {
            size = radius.doubleValue() + 20;
         } else {
            size = (node.getLocalWidth() + node.getLocalHeight()) / 2.0;
         }
      } else {
         size = (node.getLocalWidth() + node.getLocalHeight()) / 2.0;
      }

      return size;
   }

   /**
    * Called only with listed graphs, which computeNestedSizes always maps, so the unboxing finds a
    * value.
    */
   private double getNestedSize(TSDGraph graph) {
      return ((Double)nestedSizes.get(graph)).doubleValue();
   }

   private void buildCopyGraph() throws CloneNotSupportedException {
      TSDNode node, gNode, nested, copy;
      TSDGraph nestedGraph;
      SymmetricLayoutInput symLayout = (SymmetricLayoutInput)getInput();
      TSDGraph consolidated;
      LayoutContext layout;
      TSDEdge edge;
      double weight;
      Set graphSet = new HashSet(graphs);

      computeNestedSizes();
      nodeCopies = new HashMap();
      // A separate graph manager keeps the copy graph apart from the originals; events, geometry
      // notification and bounds updating are switched off while it is built.
      TSDGraphManager manager = new TSDGraphManager();
      copyGraph = (TSDGraph)manager.addGraph();
      copyGraph.setGeometryChangeNotified(false);
      manager.getEventManager().setFireEvents(false);
      manager.setBoundsUpdatingEnabled(false);
      layoutGraph = new LayoutContext();
      layoutGraph.setMirrored(true);
      layoutGraph.setGraph(copyGraph);
      // The layout shares the list and copy map through these package fields.
      layoutGraph.graphs = graphs;
      layoutGraph.graphNodes = nodeCopies;
      AbstractConstraintEventHandler constraintHandler = new
         ConstraintEventDispatcher();
      layoutGraph.setConstraintHandler(constraintHandler);

      // Create group nodes for the graphs.
      for(ListIterator it = graphs.listIterator(graphs.size());
          it.hasPrevious();) {
         consolidated = (TSDGraph)it.previous();
         
         gNode = (TSDNode)copyGraph.addNode();
         gNode.setLocalCenter(consolidated.getCenter());
         nodeCopies.put(consolidated, gNode);
         nested = TSNestingManager.nestedWithinNode(consolidated);
         nodeCopies.put(nested, gNode);
         gNode.setLocalSize(1, 1);
         layoutGraph.setRight(gNode, true);
      }

      for(ListIterator it = graphs.listIterator(graphs.size());
          it.hasPrevious();) {
         consolidated = (TSDGraph)it.previous();
         layout = symLayout.getGraphLayout(consolidated);
         
         // Construct copy nodes, each connected to the group node.
         gNode = (TSDNode)nodeCopies.get(consolidated);
         double nested1 = getNestedSize(consolidated);
         // Group-to-node edges pull harder in larger graphs: a diameter of 35 gives a weight of 35
         // * 35 / 100 = 12.25.
         weight = nested1 * nested1 / 100.0;
         for(Iterator j = consolidated.nodes().iterator(); j.hasNext();) {
             node = (TSDNode)j.next();
             
            // A node is already mapped here when it is the node some listed graph is nested in; it
            // then shares that graph's group node.
            copy = (TSDNode)nodeCopies.get(node);
            if(copy == null) {
               copy = (TSDNode)copyGraph.addNode();
            }
            
            copy.setLocalCenter(node.getCenter());
            
            // Only collapsed nodes and expanded nodes whose nested graph is empty or not listed
            // take the original's size; a node standing for a listed graph keeps the 1x1 group
            // node size.
            if(!node.isExpanded()) {
               copy.setSizeInternal(node.getSize());
               copy.setOriginalSize(node.getOriginalSize());
            } else {
               nestedGraph = TSNestingManager.getNestedGraph(node);
               if(nestedGraph.numberOfNodes() == 0 || !graphSet.contains(nestedGraph)) {
                  copy.setSize(node.getSize());
               }
            }
            
            nodeCopies.put(node, copy);
            edge = (TSDEdge)copyGraph.addEdge(gNode, copy);
            layoutGraph.setEdgeWeight(edge, weight);

            // Copy the connectors so that copy edges can attach to them.
            for(TSConnector connector : (List<TSConnector>)node.connectors()) {
              // Locked connectors get no clone, so copy edges that used them attach to the node
              // itself.
              if (layout.getLockedConnectors().contains(connector))
                continue;

              TSConnector connectorClone = copy.addConnector();
              nodeCopies.put(connector, connectorClone);
              connectorClone.setConstantXOffset(connector.getConstantXOffset());
              connectorClone.setConstantYOffset(connector.getConstantYOffset());
              connectorClone.setProportionalXOffset(connector.getProportionalXOffset());
              connectorClone.setProportionalYOffset(connector.getProportionalYOffset());
              connectorClone.setSize(connector.getSize());
            }
         }

         // Construct copy edges
         List edges = EdgeLayoutHelper.intergraphEdgesOf(consolidated);
         edges.addAll(consolidated.edges());
         
         for(Iterator itr = edges.iterator(); itr.hasNext();) {
            edge = (TSDEdge)itr.next();
            
            TSDNode sourceCopy = (TSDNode)nodeCopies.get(edge.getSourceNode());
            TSDNode targetCopy = (TSDNode)nodeCopies.get(edge.getTargetNode());
            
            // Edges whose other end has no copy, such as an end in a graph not being laid out, are
            // left out of the copy graph.
            if(sourceCopy == null || targetCopy == null)
              continue;

            TSDEdge edgeCopy = (TSDEdge)copyGraph.addEdge(sourceCopy, targetCopy);
            
            if(edge.getSourceConnector() != null) {
                TSConnector sourceConnectorCopy = (TSConnector) nodeCopies.get(edge.getSourceConnector());
                
                if(sourceConnectorCopy != null) {
                    edgeCopy.setSourceConnector(sourceConnectorCopy);
                }
            }
            if(edge.getTargetConnector() != null) {
                TSConnector targetConnectorCopy = (TSConnector) nodeCopies.get(edge.getTargetConnector());
                
                if(targetConnectorCopy != null) {
                    edgeCopy.setTargetConnector(targetConnectorCopy);
                }
            }
            
            // Intergraph edges weigh 3, while copy edges without a weight use the context's
            // default of 1.
            if(edge.isIntergraphEdge()) {
               layoutGraph.setEdgeWeight(edgeCopy, 3.0);
            }
         }

         // Copy graph layout constraints...
         AbstractConstraintEventHandler disp = layout.getConstraintHandler();
         if(disp != null) {
            for(Iterator constraintIt = disp.getConstraints().iterator();
                constraintIt.hasNext();) {
               // Unsupported constraint types come back null and are dropped.
               TSConstraint constraintCopy = copyConstraint(
                  (TSConstraint)constraintIt.next());
               if(constraintCopy != null) {
                  constraintHandler.addConstraint(constraintCopy);
               }
            }
            
            // Add nested graph separation constraints.
            for(Iterator separationIt = separationConstraints.iterator();
                separationIt.hasNext();) {
               constraintHandler.addConstraint(
                  (TSConstraint)separationIt.next());
            }
         }
         
         // Band distances of 0 mean no band; a band covers the copy nodes that exist at this
         // point, with orientation 1 for the primary distance and 0 for the secondary one.
         if(layout.getPrimaryBandDistance() != 0) {
            TSBandFloatingRegionConstraint band = new TSBandFloatingRegionConstraint();
            band.addAll(layoutGraph.getGraph().nodes());
            band.setPriority(0);
            band.setDistance(layout.getPrimaryBandDistance());
            band.setOrientation(1);
            constraintHandler.addConstraint(band);
         }
         
         if(layout.getSecondaryBandDistance() != 0) {
            TSBandFloatingRegionConstraint band = new TSBandFloatingRegionConstraint();
            band.addAll(layoutGraph.getGraph().nodes());
            band.setPriority(0);
            band.setDistance(layout.getSecondaryBandDistance());
            band.setOrientation(0);
            constraintHandler.addConstraint(band);
         }         
      }
      
      // Lay out the copy graph.
      Algorithm layoutAlg = new SymmetricLayout();
      layoutAlg.setInput(layoutGraph);
      // Balanced input turns on incremental layout, and the input's spacing becomes the gap.
      layoutGraph.setIncremental(symLayout.isBalanced());
      layoutGraph.setGap(symLayout.getSpacing());
      layoutAlg.execute();
      //Push node locations back to originals.
      for(ListIterator it = graphs.listIterator(graphs.size()); it.hasPrevious();) {
         consolidated = (TSDGraph)it.previous();
         
         for(Iterator j = consolidated.nodes().iterator(); j.hasNext();) {
             node = (TSDNode)j.next();
            copy = (TSDNode)nodeCopies.get(node);
            
            // Positions are copied back only for nodes whose copy was sized from them, the same
            // test used when the copies were built; nodes standing for a listed graph are not
            // moved here.
            if(!node.isExpanded()) {
               node.setCenter(copy.getLocalCenter());
            } else {
               nestedGraph = TSNestingManager.getNestedGraph(node);
               if(nestedGraph.numberOfNodes() == 0 || !graphSet.contains(nestedGraph)) {
                  node.setCenter(copy.getLocalCenter());
               }
            }
         }
      }
   }

   /**
    * The clone keeps the constraint's attributes, and its nodes are replaced by their copies. A
    * single-node constraint gets the node's copy, which is null if that node was not copied. Node
    * lists keep only the nodes that have copies. For a separation constraint, expanded nodes in
    * the first list also get a side node on the side rotated from the constraint's direction, and
    * expanded nodes in the second list get one on the direction itself.
    */
   private TSConstraint copyConstraint(TSConstraint constraint) {
      TSConstraint copy = constraint.cloneWithAttributes();
      
      if(constraint instanceof TSHasSingleNodeConstraint) {
         ((TSHasSingleNodeConstraint)copy).setNode(
            (TSDNode)nodeCopies.get(((TSHasSingleNodeConstraint)constraint).getNode()));
      } else if(constraint instanceof TSHasNodeListConstraint) {
         for(Iterator it = mapNodes(((TSHasNodeListConstraint)constraint).getNodeList(),
            false, 0).iterator(); it.hasNext();) {
            ((TSHasNodeListConstraint)copy).addNode(
               (TSDNode)it.next());
         }
      } else if(constraint instanceof TSSeparationConstraint) {
         TSSeparationConstraint sepConstraint = (TSSeparationConstraint)constraint;
         List firstList = mapNodes(((TSHasTwoNodeListsConstraint)constraint).getFirstNodeList(),
               true, EdgeLayoutHelper.rotateSide(sepConstraint.getDirection(), true));
         List secondList = mapNodes(((TSHasTwoNodeListsConstraint)constraint).getSecondNodeList(),
               true, sepConstraint.getDirection());
         
         for(Iterator it = firstList.iterator(); it.hasNext();) {
            ((TSHasTwoNodeListsConstraint)copy).addNodeToFirstList(
               (TSDNode)it.next());
         }
         
         for(Iterator it = secondList.iterator(); it.hasNext();) {
            ((TSHasTwoNodeListsConstraint)copy).addNodeToSecondList(
               (TSDNode)it.next());
         }
      } else {
         copy = null;
      }
      
      return copy;
   }
   
   /**
    * Elements without a copy are skipped, so the result can be shorter than the input. With
    * separation set, an expanded node adds its side node for the direction right after its own
    * copy.
    */
   private List mapNodes(List  nodes, boolean separation, int direction) {
      List mappedNodes = new ArrayList();
      Object element, copy;
      TSDNode node;
      
      for(Iterator it = nodes.iterator(); it.hasNext();) {
         element = it.next();
         copy = nodeCopies.get(element);
         if(copy != null) {
            mappedNodes.add(copy);
            node = (TSDNode)element;
            
            if(separation && node.isExpanded()) {
               mappedNodes.add(getSideNode(node, direction));
            }
         }
      }

      return mappedNodes;
   }
   
   /**
    * Each graph gets a basic layout pass scaled by its separation (10 unless changed), then its
    * labels back and a bounds update.
    */
   private void restoreLayout(Map labels) throws CloneNotSupportedException {
      SymmetricLayoutInput symLayout = (SymmetricLayoutInput)getInput();
      
      for(ListIterator it = graphs.listIterator(graphs.size()); it.hasPrevious();) {
         TSDGraph graph = (TSDGraph)it.previous();
         LayoutContext layout = symLayout.getGraphLayout(graph);
         Algorithm algorithm = new BasicLayoutAlgorithm();
         BasicLayoutInput algInput = new BasicLayoutInput();
         algInput.setDrawingGraph(graph);
         algInput.setScale(Math.min(layout.getSeparation(), layout.getSeparation()));
         algorithm.setInput(algInput);
         algorithm.execute();
         
         reinsertLabels((List)labels.get(graph));
         graph.updateBounds();
      }
   }   
   
   /**
    * Edge, node and connector labels, plus the labels on the graph's intergraph edges, are
    * collected per graph and then detached from their owners. The layout and the basic pass
    * therefore run without labels, and the returned map is what reinsertLabels uses to put them
    * back.
    */
   private Map stripLabels(List graphs) {
      Map graphLabels = new HashMap();
      
      for(Iterator it = graphs.iterator(); it.hasNext();) {
         TSDGraph graph = (TSDGraph)it.next();
         List labels = new ArrayList();
         graphLabels.put(graph, labels);
         
         // Retrieve all and remove labels
         labels.addAll(graph.buildEdgeLabels(0));
         labels.addAll(graph.buildNodeLabels(0));
         labels.addAll(graph.buildConnectorLabels(0));
         List interEdges = EdgeLayoutHelper.intergraphEdgesOf(graph);
         
         if(interEdges != null) {
            for(Iterator itr = interEdges.iterator(); itr.hasNext();) {
               labels.addAll(((TSDEdge)itr.next()).labels());
            }
         }
         
         for(Iterator itr = labels.iterator(); itr.hasNext();) {
            TSLabel label = (TSLabel)itr.next();
            if(label instanceof TSEdgeLabel) {
               ((TSDEdge)label.getOwner()).remove(label);
            } else if(label instanceof TSNodeLabel) {
               ((TSDNode)label.getOwner()).remove(label);
            } else if(label instanceof TSConnectorLabel) {
               ((TSConnector)label.getOwner()).remove(label);
            }
         }
      }
      
      return graphLabels;
   }
   
   /**
    * Each label goes back to the owner it was removed from; the label must still know that owner.
    */
   private void reinsertLabels(List labels) {
      for(Iterator it = labels.iterator(); it.hasNext();) {
         TSGraphObject label = (TSLabel)it.next();
         
         if(label instanceof TSEdgeLabel) {
            TSEdgeLabel edgeLabel = (TSEdgeLabel)label;
            ((TSDEdge)label.getOwner()).insert(edgeLabel);
         } else if(label instanceof TSNodeLabel) {
            TSNodeLabel nodeLabel = (TSNodeLabel)label;
            ((TSDNode)label.getOwner()).insert(nodeLabel);
         } else if(label instanceof TSConnectorLabel) {
            TSConnectorLabel connectorLabel = (TSConnectorLabel)label;
            ((TSConnector)label.getOwner()).insert(connectorLabel);
         }
      }
   }
   
   /**
    * Creates at most one side node per expanded node and direction: a 1x1 copy node at the node's
    * center, marked right. It is tied by a separation constraint with spacing 30, with the side
    * node in the first list and the copies of the nested graph's nodes in the second. The
    * direction is used as an index into sideNodes, so it must be 0 to 3.
    */
   private TSDNode getSideNode(TSDNode nested, int direction) {
      TSDNode node = (TSDNode)sideNodes[direction].get(nested);
      
      if(node == null) {
         node = (TSDNode)copyGraph.addNode();
         
         node.setLocalCenter(nested.getCenter());
         node.setLocalSize(1, 1);
         
         layoutGraph.setRight(node, true);
         sideNodes[direction].put(nested, node);
         
         TSSeparationConstraint constraint = new TSSeparationConstraint();
         constraint.setSpacing(30.0);
         constraint.setDirection(direction);
         constraint.addNodeToFirstList(node);
         
         TSDNode nestedCopy;
         
         for(Iterator it = TSNestingManager.getNestedGraph(nested).nodes().iterator();
             it.hasNext();) {
            // Nested nodes not yet copied are left out of the constraint, so it only covers copies
            // that exist when the side node is first made.
            nestedCopy = (TSDNode)nodeCopies.get(it.next());

            if(nestedCopy != null) {
               constraint.addNodeToSecondList(nestedCopy);
            }
         }
         
         separationConstraints.add(constraint);
      }
      
      return node;
   }
}

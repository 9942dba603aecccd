/*
 * Lays out a graph through a ComponentLayout: SymmetricPreLayout is the primary layout and an
 * exact-location grid is the secondary. Before that, it adds side constraints for the left, right,
 * bottom and top node groups with their margins, resets connector offsets and discards path nodes.
 * Afterwards it aligns the peripheral nodes, spreads edges 5 apart and updates the bounds. The
 * nested SymmetricComponentLayout copies pinned flags and edge weights, found through the node and
 * edge mapping, onto each graph passed to handleBegin.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.component.ComponentLayout;
import com.ralrotro.algorithm.layout.component.ComponentLayoutOptions;
import com.ralrotro.algorithm.layout.grid.ExactLocationGridLayout;
import com.ralrotro.algorithm.layout.grid.ExactLocationGridOptions;
import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.partition.NodeEdgeMapping;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;

import java.util.Iterator;

public class SymmetricRouter extends OrthogonalEdgeRouter {
   private static final int MIN_SIZE = 12;

   protected void execute() {
      SymmetricGraphOptions options = (SymmetricGraphOptions)this.getOptions();
      TSDGraph graph = (TSDGraph)this.getGraph();
      GraphUtils.addLayoutConstraints(graph, this.getService(), options.getLeftNodes(), options.getRightNodes(), options.getBottomNodes(), options.getTopNodes(), options.getLeftMargin(), options.getRightMargin(), options.getBottomMargin(), options.getTopMargin(), null, null, null);
      GraphUtils.resetGraphConnectorOffsets(graph, this.getConnectorSet());
      GraphUtils.discardPathNodes(graph);
      SymmetricPreLayout preLayout = new SymmetricPreLayout();
      preLayout.setOptions(options);
      ExactLocationGridLayout gridLayout = new ExactLocationGridLayout();
      ExactLocationGridOptions gridOptions = new ExactLocationGridOptions();
      // A stable run always centres the grid and preserves order only if the options are enabled.
      // Otherwise the grid is centred only when some side group has nodes, and order is always
      // preserved.
      if(options.isStable()) {
         gridOptions.setCentered(true);
         gridOptions.setPreserveOrder(options.isEnabled());
      } else {
         gridOptions.setCentered(!options.getLeftNodes().isEmpty() || !options.getRightNodes().isEmpty() || !options.getBottomNodes().isEmpty() || !options.getTopNodes().isEmpty());
         gridOptions.setPreserveOrder(true);
      }

      gridOptions.setNodeSpacing(options.getNodeSpacing());
      gridOptions.setRatio(options.getRatio());
      gridOptions.setCellHeight(options.getPadding());
      gridOptions.setMargin(options.getThreshold());
      gridOptions.setFlipped(options.isFlipped());
      gridOptions.setScale2(options.getScale());
      gridLayout.setOptions(gridOptions);
      LayoutAlgorithm componentLayout = new SymmetricRouter.SymmetricComponentLayout(options);
      ComponentLayoutOptions componentOptions = new ComponentLayoutOptions(this.getGraph(), options.getService());
      componentOptions.setConnectorSet(this.getConnectorSet());
      // Anchoring follows this router's own stable flag, not the options' flag tested above.
      componentOptions.setAnchored(this.isStable());
      componentOptions.setConstrained(true);
      // The pre-layout shares these same options, so settings made by SymmetricLayoutFactory reach
      // it.
      componentOptions.setPrimaryLayout(preLayout);
      componentOptions.setSecondaryLayout(gridLayout);
      componentLayout.setOptions(componentOptions);
      componentLayout.run();
      // Each gap is at least 12: a minimum Y gap of 8 becomes 12, while one of 20 stays 20. The
      // Y-based value is passed first and the X-based one second.
      this.alignPeripheralNodes(Math.max(options.getMinNodeGapY(), 12.0D), Math.max(options.getMinNodeGapX(), 12.0D), options.getLeftMargin(), options.getRightMargin(), options.getBottomMargin(), options.getTopMargin());
      GraphUtils.spreadGraphEdges(graph, 5.0D, this.getConnectorSet());
      graph.updateBounds();
   }

   /**
    * Component layout that gives each graph it receives the options state of the original nodes
    * and edges.
    */
   protected class SymmetricComponentLayout extends ComponentLayout {
      SymmetricGraphOptions layoutData;

      protected SymmetricComponentLayout(SymmetricGraphOptions layoutData) {
         this.layoutData = layoutData;
      }

      // Carries pinned nodes and edge weights over from the original graph to the component copy.
      protected void handleBegin(TSDGraph graph, NodeEdgeMapping mapping) {
         Iterator iterator = graph.nodes().iterator();

         TSDEdge edge;
         while(iterator.hasNext()) {
            TSDNode node = (TSDNode)iterator.next();
            // The pinned flag only spreads as true; a node whose original is unpinned keeps
            // whatever flag it already had.
            if(this.layoutData.isPinned((TSDNode)mapping.getOriginalNode(node))) {
               this.layoutData.setPinned(node, true);
            }
         }

         iterator = graph.edges().iterator();

         while(iterator.hasNext()) {
            edge = (TSDEdge)iterator.next();
            TSDEdge originalEdge = (TSDEdge)mapping.getOriginalEdge(edge);
            // Weights are looked up by the original edge, so values set on the original graph,
            // such as those from SymmetricLayoutFactory, carry over to these edges.
            this.layoutData.setEdgeWeight(edge, this.layoutData.getEdgeWeight(originalEdge));
         }

      }
   }
}

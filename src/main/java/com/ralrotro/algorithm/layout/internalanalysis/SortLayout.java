/*
 * Runs the EdgeReducer pipeline on the working graph, with reset emptied so self-loops stay, then
 * execute runs a TopSorter on a new GraphNodeContext over it. A failed sort records return code 99
 * and logs the sorter's code, and the sorted nodes reach the ResultSink either way. prepare marks
 * the result valid beforehand, and postProcess gives it the context's graph, which requires a
 * TitledGraphContext. validate only checks that context and result are set.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

public class SortLayout extends EdgeReducer {
   protected int validate() {
      int rc = 0;
      LayoutContext ctx = this.getContext();
      LayoutContext res = this.getResult();
      if (ctx == null) {
         rc = 1;
      } else if (res == null) {
         rc = 3;
      }

      return rc;
   }

   protected void prepare() {
      ((ResultSink)this.getResult()).setValid(true);
   }

   protected void preProcess() {
   }

   protected int execute() {
      TSGraph g = this.getGraph();
      LayoutState ld = this.getData();
      LayoutProcess tsorter = new TopSorter();
      GraphContext gctx = new GraphNodeContext(g);
      SortResult sres = new SortResult();
      tsorter.setContext(gctx);
      tsorter.setResult(sres);
      int rc = tsorter.run();
      gctx.dispose();
      if (rc != 0) {
         ld.setReturnCode(99);
         TSSystem.println("Error in Top Sort. Return code = " + rc, 1);
      }

      ((ResultSink)this.getResult()).setSortedNodes(sres.getSortedNodes());
      sres.dispose();
      return ld.getReturnCode();
   }

   void reset() {
   }

   protected void postProcess() {
      GraphInput ctx = (TitledGraphContext)this.getContext();
      ((ResultSink)this.getResult()).setGraph(ctx.getGraph());
   }

   LayoutState createData() {
      return new LayoutState();
   }
}

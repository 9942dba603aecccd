/*
 * Simplifies a copy of the input graph for a layout step and puts the removed parts back
 * afterwards. init builds the per-run LayoutState from createData and, unless enabled is set,
 * copies the graph with original and copy links both ways. preRun reaches runPipeline through
 * runAll, which adds reverse edges and then moves self-loops, parallel edges and zero-degree nodes
 * into the state. finish reaches restoreGraph through finishPhase, which reinserts them and drops
 * the reverse edges. Subclasses override these hooks to change the steps.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EdgeReducer extends LayoutProcess {
   private LayoutState layoutData;
   /**
    * When true, isDone reports true and init skips copyGraph, so the state works on the input
    * graph itself.
    */
   boolean enabled;

   EdgeReducer() {
      this.setEnabled(false);
   }

   public void setContext(LayoutContext ctx) {
      super.setContext(ctx);
      if (ctx instanceof GraphInput) {
         ((GraphInput)ctx).setAlgorithm(this);
      }

   }

   public void setResult(LayoutContext res) {
      super.setResult(res);
      if (res instanceof GraphInput) {
         ((GraphInput)res).setAlgorithm(this);
      }

   }

   boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean flag) {
      this.enabled = flag;
   }

   /**
    * Subclasses must make createData return a state object, since init calls methods on it at
    * once; the state points at the input graph until copyGraph swaps in the copy.
    */
   protected void init() {
      super.init();
      this.layoutData = this.createData();
      this.getData().setAlgorithm(this);
      this.getData().setGraph(((GraphInput)this.getContext()).getGraph());
      this.getData().setOriginalGraph(this.getData().getGraph());
      if (!this.isDone()) {
         this.copyGraph();
      }

   }

   /**
    * Nodes are copied before edges because each new edge finds its ends through getCopy; tags are
    * carried over only at debug level 3.
    */
   void copyGraph() {
      LayoutState ld = this.getData();
      TSGraph origG = ((GraphContext)this.getContext()).getGraph();
      TSGraph g = new TSGraph();
      ld.getSourceGraphs().add(origG);

      Iterator i = origG.nodes().iterator();

      while(i.hasNext()) {
         TSNode origN = (TSNode)i.next();
         TSNode n = g.addNode();
         if (TSSystem.getDebugLevel() == 3) {
            n.setTag(((TSGraphObject)origN).getTag());
         }

         ld.setOriginal(n, origN);
         ld.setCopy(origN, n);
      }

      i = origG.edges().iterator();

      while(i.hasNext()) {
         TSEdge origE = (TSEdge)i.next();
         TSNode src = origE.getSourceNode();
         TSNode tgt = origE.getTargetNode();
         TSEdge e = g.addEdge(ld.getCopy(src), ld.getCopy(tgt));
         ld.setOriginal(e, origE);
         ld.setCopy(origE, e);
      }

      ld.setOriginalGraph(origG);
      ld.setGraph(g);
   }

   protected void preRun() {
      this.runAll();
   }

   protected void runAll() {
      this.runPipeline();
   }

   protected void postProcess() {
   }

   protected void finishPhase() {
      this.restoreGraph();
   }

   boolean shouldMergeParallel() {
      return true;
   }

   TSGraph getGraph() {
      LayoutState ld = (LayoutState)this.getData();
      return ld.getGraph();
   }

   LayoutState getData() {
      return this.layoutData;
   }

   boolean isDone() {
      return this.isEnabled();
   }

   /**
    * Reverse edges are added before merging, so they are merged like input edges; self-loops are
    * removed before the degree check, so a node with only loops counts as isolated.
    */
   void runPipeline() {
      if (this.shouldMergeParallel()) {
         this.addReverseEdges();
      }

      this.reset();
      this.mergeParallelEdges();
      this.removeIsolatedNodes();
   }

   protected void addReverseEdges() {
      LayoutState ld = this.getData();
      // A snapshot is iterated because the loop adds edges; self-loops and edges for which
      // hasReverse is true get no reverse.
      ArrayList edges = new ArrayList(this.getGraph().edges());
      Iterator i = edges.iterator();

      while(i.hasNext()) {
         TSEdge e = (TSEdge)i.next();
         if (e.getSourceNode() != e.getTargetNode() && !ld.hasReverse(e)) {
            TSEdge re = this.getGraph().addEdge(e.getTargetNode(), e.getSourceNode());
            this.copyEdgeState(re, e);
         }
      }

   }

   protected void copyEdgeState(TSEdge e, TSEdge origE) {
      LayoutState ld = this.getData();
      // restoreGraph deletes every edge flagged here, while the twin's original stays reachable
      // through the new edge.
      ld.setReverse(e, true);
      ld.setOriginal(e, ld.getOriginal(origE));
      ld.setFromInput(e, false);
   }

   /**
    * Loops are filed under their node and removed only after the scan, so the edge list is not
    * changed mid-iteration.
    */
   void reset() {
      TSGraph g = this.getGraph();
      LayoutState ld = this.getData();
      Iterator i = g.edges().iterator();
      ObjectList removeEdges = new ObjectList();

      while(i.hasNext()) {
         TSEdge e = (TSEdge)i.next();
         if (e.getSourceNode() == e.getTargetNode()) {
            TSNode n = e.getSourceNode();
            ld.getSelfLoops(n).add(e);
            removeEdges.add(e);
         }
      }

      this.removeEdges((List)removeEdges);
   }

   /**
    * The snapshot still holds edges merged earlier in the pass; collapseParallel returns null for
    * them, so each bundle's extra edges are collected once and removed together at the end.
    */
   void mergeParallelEdges() {
      List edges = new ArrayList();
      ArrayList gEdges = new ArrayList(this.getGraph().edges());
      Iterator i = gEdges.iterator();

      while(i.hasNext()) {
         TSEdge e = (TSEdge)i.next();
         e = this.collapseParallel(e, this.shouldMergeParallel());
         if (e != null) {
            ObjectList edgeSet = this.getData().getMergedEdges(e);
            this.onEdgeMerged(e, edgeSet);
            edges.addAll(edgeSet);
         }
      }

      this.removeEdges(edges);
   }

   void onEdgeMerged(TSEdge e, List eset) {
   }

   void onEdgeRemoved(TSEdge e) {
   }

   void removeIsolatedNodes() {
      TSGraph g = this.getGraph();
      LayoutState ld = this.getData();
      Iterator i = g.nodes().iterator();
      ObjectList removeNodes = ld.getIsolatedNodes();

      while(i.hasNext()) {
         TSNode n = (TSNode)i.next();
         // Degree is checked after loops and merged edges are gone; such nodes go into the state's
         // isolated list and are removed after the scan.
         if (n.degree() == 0) {
            removeNodes.add(n);
         }
      }

      this.removeNodes(removeNodes);
   }

   /**
    * Reverses runPipeline: isolated nodes first so their loops have both ends present, then loops,
    * then merged edges found through their representatives and inserted after that scan, and last
    * the reverse edges, removed while iterating a copy.
    */
   void restoreGraph() {
      TSGraph g = this.getGraph();
      LayoutState ld = this.getData();

      Iterator i = ld.getIsolatedNodes().iterator();

      while(i.hasNext()) {
         TSNode n = (TSNode)i.next();
         g.insert(n);
      }

      i = g.nodes().iterator();

      while(i.hasNext()) {
         TSNode n = (TSNode)i.next();
         Iterator it = ld.getSelfLoops(n).iterator();

         while(it.hasNext()) {
            TSEdge e = (TSEdge)it.next();
            g.insert(e);
         }
      }

      List edges = new ArrayList();
      i = g.edges().iterator();

      while(i.hasNext()) {
         TSEdge e = (TSEdge)i.next();
         edges.addAll(ld.getMergedEdges(e));
      }

      i = edges.iterator();

      while(i.hasNext()) {
         TSEdge e = (TSEdge)i.next();
         this.onEdgeRemoved(e);
         g.insert(e);
      }

      i = (new ArrayList(g.edges())).iterator();

      while(i.hasNext()) {
         TSEdge e = (TSEdge)i.next();
         if (ld.isReverse(e)) {
            g.remove(e);
         }
      }

   }

   private void removeEdges(List edgeSet) {
      TSGraph g = this.getGraph();
      Iterator i = edgeSet.iterator();

      while(i.hasNext()) {
         TSEdge e = (TSEdge)i.next();
         g.remove(e);
      }

   }

   private void removeNodes(ObjectList nodeSet) {
      TSGraph g = this.getGraph();
      Iterator i = nodeSet.iterator();

      while(i.hasNext()) {
         TSNode n = (TSNode)i.next();
         g.remove(n);
      }

   }

   /**
    * Returns null when e is already merged or already holds merged edges. Otherwise every other
    * out-edge from e's source to e's target is marked merged and stored under the representative;
    * with sameDirectionOnly false, edges from the target back to the source join too. Example: for
    * a→b edges e1, e2, e3, the call for e1 returns e1 holding e2 and e3, and the calls for e2 and
    * e3 return null.
    */
   TSEdge collapseParallel(TSEdge e, boolean sameDirectionOnly) {
      LayoutState ld = this.getData();
      TSEdge re = null;
      if (!ld.isMerged(e) && ld.getMergedEdges(e).isEmpty()) {
         re = this.representative(e);
         ObjectList edgeSet = ld.getMergedEdges(re);
         TSNode srcNode = e.getSourceNode();
         TSNode targetNode = e.getTargetNode();
         Iterator it = srcNode.outEdges().iterator();

         while(it.hasNext()) {
            TSEdge outE = (TSEdge)it.next();
            if (outE != re && outE.getTargetNode() == targetNode) {
               ld.setMerged(outE, true);
               edgeSet.add(outE);
            }
         }

         if (!sameDirectionOnly) {
            it = srcNode.inEdges().iterator();

            while(it.hasNext()) {
               TSEdge inE = (TSEdge)it.next();
               if (inE != re && inE.getSourceNode() == targetNode) {
                  ld.setMerged(inE, true);
                  edgeSet.add(inE);
               }
            }
         }
      }

      return re;
   }

   /**
    * Merged edges are stored under whatever edge this returns; here it is e itself.
    */
   TSEdge representative(TSEdge e) {
      return e;
   }

   LayoutState createData() {
      return null;
   }

   protected void finish() {
      this.finishPhase();
   }

   /**
    * Points the state back at the input graph before disposing it and clearing layoutData; any
    * Throwable thrown here is caught and ignored.
    */
   protected void release() {
      try {
         this.getData().setGraph(this.getData().getOriginalGraph());
         this.getData().dispose();
         this.layoutData = null;
      } catch (Throwable ignored) {
      }

   }

   /**
    * Returns the first out-edge of ns that ends at nt, in outEdges order, or null; edges from nt
    * to ns are not checked.
    */
   static TSEdge findEdge(TSNode ns, TSNode nt) {
      TSEdge res = null;
      Iterator edges = ns.outEdges().iterator();

      while(res == null && edges.hasNext()) {
         TSEdge e = (TSEdge)edges.next();
         if (e.getTargetNode() == nt) {
            res = e;
         }
      }

      return res;
   }
}

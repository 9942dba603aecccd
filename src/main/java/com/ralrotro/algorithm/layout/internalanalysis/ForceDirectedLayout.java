/*
 * Places the nodes of a weighted graph on a line, searching for positions whose best weighted cut
 * ratio is low, and reports the lowest ratio seen as the energy. execute builds LayoutNode records
 * with neighbor lists from the context graph; computeLayout seeds positions and optimize repeats
 * iterate, which takes a trial gradient step in stepOnce, blends it into a search direction and
 * moves along it. Each updateGradient call re-sorts nodes by position, scores the cheapest cut and
 * rescales positions, while the energy, stepLength and stepScale fields carry results between
 * calls. Final positions and the non-fixed and fixed groups go to the EnergyResult.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ForceDirectedLayout extends EdgeReducer {
   /**
    * Records in current position order; sortNodes reorders the array, so an index is a rank, not
    * the graph's node order.
    */
   private LayoutNode[] nodes;
   int nodeCount;
   private double energy;
   /**
    * Lowest energy seen in optimize and returned by computeLayout; findBestCut marks fixed nodes
    * only for a cut below it.
    */
   private double bestEnergy;
   private double stepScale;
   private double stepLength;
   private double totalWeight;
   /**
    * Scales the previous direction in iterate; starts at 1.3 and is divided by 1.02 whenever the
    * raw scale exceeds 1.2.
    */
   private double cooling;

   public ForceDirectedLayout() {
      this.initialize();
   }

   private void initialize() {
      this.bestEnergy = 0.0D;
   }

   /**
    * Returns 1 with no context; with no result it starts at 3, which a failing later check
    * replaces: 22 for a quality outside 0 to 2, 23 for a negative node weight, 17 for a negative
    * edge weight.
    */
   protected int validate() {
      int rc = 0;
      LayoutContext ctx = this.getContext();
      LayoutContext res = this.getResult();
      if (ctx == null) {
         rc = 1;
      } else if (res == null) {
         rc = 3;
      }

      if (ctx == null) {
         return rc;
      }

      LayoutGraph g = (LayoutGraph)ctx;
      TSGraph tsg = g.getGraph();
      if (g.getQuality() != 0 && g.getQuality() != 1 && g.getQuality() != 2) {
         rc = 22;
         return rc;
      } else {
         Iterator nodes = tsg.nodes().iterator();

         TSNode n;
         while(nodes.hasNext()) {
            n = (TSNode)nodes.next();
            if (g.getNodeWeight(n) < 0) {
               rc = 23;
               return rc;
            }
         }

         Iterator edges = tsg.edges().iterator();

         while(edges.hasNext()) {
            TSEdge e = (TSEdge)edges.next();
            if (g.getEdgeWeight(e) < 0) {
               rc = 17;
               return rc;
            }
         }

         return rc;
      }
   }

   protected void prepare() {
      EnergyResult res = (EnergyResult)this.getResult();
      res.setTotalEnergy(0.0D);
   }

   protected void preProcess() {
   }

   /**
    * Empty, so the EdgeReducer pipeline never alters the graph and finishPhase has nothing to
    * restore; execute reads the context graph directly.
    */
   protected void runAll() {
   }

   protected void finishPhase() {
   }

   LayoutState createData() {
      return new LayoutState();
   }

   protected int execute() {
      LayoutGraph g = (LayoutGraph)this.getContext();
      TSGraph tsg = g.getGraph();
      int n = tsg.numberOfNodes();
      Map map = new HashMap();
      List nodeList = tsg.nodes();
      this.nodes = new LayoutNode[n];
      this.nodeCount = n;
      int index = 0;

      Iterator it;
      TSNode tsn;
      LayoutNode ln;
      for(it = nodeList.iterator(); it.hasNext(); this.nodes[index++] = ln) {
         tsn = (TSNode)it.next();
         ln = new LayoutNode();
         ln.weight = g.getNodeWeight(tsn);
         ln.pos = g.getPosition(tsn);
         map.put(tsn, ln);
      }

      this.ensureMinWeights();
      it = tsg.edges().iterator();

      while(it.hasNext()) {
         TSEdge e = (TSEdge)it.next();
         LayoutNode srcNode = (LayoutNode)map.get(e.getSourceNode());
         LayoutNode tgtNode = (LayoutNode)map.get(e.getTargetNode());
         double w = g.getEdgeWeight(e);
         // Each non-loop edge adds a Neighbor at both ends, so direction is ignored; parallel
         // edges add separate entries.
         if (srcNode != tgtNode) {
            Neighbor nbr = new Neighbor();
            nbr.weight = w;
            nbr.target = tgtNode;
            srcNode.neighbors.add(nbr);
            nbr = new Neighbor();
            nbr.weight = w;
            nbr.target = srcNode;
            tgtNode.neighbors.add(nbr);
         }
      }

      double totalEnergy = this.computeLayout();
      EnergyResult res = (EnergyResult)this.getResult();
      // Group 0 holds the nodes before the chosen cut and group 1 the fixed nodes after it, each
      // in graph node order.
      List srcGroups = new ArrayList(2);
      List nonFixed = new ArrayList();
      List fixed = new ArrayList();
      srcGroups.add(nonFixed);
      srcGroups.add(fixed);
      it = nodeList.iterator();

      while(it.hasNext()) {
         tsn = (TSNode)it.next();
         ln = (LayoutNode)map.get(tsn);
         res.setValue(tsn, ln.pos);
         if (ln.fixed) {
            fixed.add(tsn);
         } else {
            nonFixed.add(tsn);
         }
      }

      res.setTotalEnergy(totalEnergy);
      res.setNodeGroups(srcGroups);
      return 0;
   }

   /**
    * Fewer than two weights above 1e-4 would leave zero weight on one side of every split, so all
    * weights become 1; for example, weights 0, 0, 5 give prefix products 0·5, 0·5 and 5·0.
    */
   private void ensureMinWeights() {
      int count = 0;

      for(int j = 0; j < this.nodeCount; ++j) {
         if (this.nodes[j].weight > 1.0E-4D) {
            ++count;
         }
      }

      if (count < 2) {
         for(int j = 0; j < this.nodeCount; ++j) {
            this.nodes[j].weight = 1.0D;
         }
      }

   }

   private double computeLayout() {
      if (this.nodeCount == 0) {
         return 0.0D;
      } else if (this.nodeCount == 1) {
         this.nodes[0].fixed = false;
         return 0.0D;
      } else {
         this.stepScale = 1.0D;
         this.cooling = 1.3D;
         this.totalWeight = 0.0D;

         int j;
         for(j = 0; j < this.nodeCount; ++j) {
            LayoutNode ln = this.nodes[j];
            this.totalWeight += ln.weight;
         }

         this.initPositions();

         for(j = 0; j < this.nodeCount; ++j) {
            LayoutNode ln = this.nodes[j];
            ln.dir = 0.0D;
            ln.oldPos = ln.pos;
         }

         this.optimize();
         return this.bestEnergy;
      }
   }

   private void iterate() {
      this.stepOnce();
      double eta = 0.0D;
      double lambda = 0.0D;

      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         eta += ln.force * ln.dir;
         lambda += ln.dir * ln.dir;
      }

      double scaleFactor = 0.0D;
      // eta is the dot product of trial step and direction and lambda the direction's squared
      // length; with lambda at most 0.01 the old direction is dropped. Otherwise the scale is
      // -cooling·eta/lambda clamped to 0..0.99: cooling 1.3, eta -1 and lambda 2 give 0.65, while
      // eta -2 gives 1.3, which also lowers cooling to about 1.2745.
      if (Math.abs(lambda) > 0.01D) {
         scaleFactor = -this.cooling * eta / lambda;
         if (scaleFactor < 0.0D) {
            scaleFactor = 0.0D;
         }

         if (scaleFactor > 0.99D) {
            if (scaleFactor > 1.2D) {
               this.cooling /= 1.02D;
            }

            scaleFactor = 0.99D;
         }
      }

      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         ln.dir = ln.dir * scaleFactor + ln.force;
         // pos is where the last direction move ended and oldPos where it began, so this backs off
         // to their midpoint (0 and 0.4 give 0.2) before the next move.
         ln.pos = (ln.pos + ln.oldPos) * 0.5D;
         ln.oldPos = ln.pos;
      }

      this.moveAlongDirection();
   }

   private void optimize() {
      LayoutGraph lg = (LayoutGraph)this.getContext();
      int n = this.nodeCount;
      this.bestEnergy = 1.0E100D;
      this.stepScale = 1.0D;
      int i = 0;
      int j = 0;
      // m is at most 30 and at most n/2+4; minIter is 5·sqrt(n) + 2m, capped at 300. For n = 16: m
      // = 12, minIter = 44.
      int m = 30;
      if (m > n / 2 + 4) {
         m = n / 2 + 4;
      }

      int minIter = (int)(Math.sqrt((double)n) * 5.0D + (double)(2 * m));
      if (minIter > 300) {
         minIter = 300;
      }

      // Quality 2 triples both; quality 0 cuts them, for n = 16 to 7 and 16 in fast mode or 6 and
      // 24 otherwise; quality 1 keeps them.
      if (lg.getQuality() == 2) {
         m *= 3;
         minIter *= 3;
      } else if (lg.getQuality() == 0) {
         if (lg.isFastMode()) {
            m = m / 3 + 3;
            minIter = minIter / 3 + 2;
         } else {
            m = m / 4 + 3;
            minIter = minIter / 2 + 2;
         }
      }

      double lastEnergy = 0.0D;
      int isMonotonic = 0;

      // Once the energy has started rising, the step is shrunk every m further iterations.
      while(i <= minIter) {
         this.iterate();
         ++i;
         if (this.energy < this.bestEnergy) {
            this.bestEnergy = this.energy;
            i = 0;
            j = 0;
            isMonotonic = 0;
         }

         if (this.energy > lastEnergy) {
            i = 0;
            isMonotonic = 1;
         }

         if (isMonotonic != 0) {
            ++j;
         }

         lastEnergy = this.energy;
         ++i;
         // Past m counted passes the step scale falls by 1.3, for example from 1 to about 0.77,
         // and j stops until the energy rises again.
         if (j > m) {
            j = 0;
            this.stepScale /= 1.3D;
            isMonotonic = 0;
         }
      }
   }

   private void initPositions() {
      LayoutGraph g = (LayoutGraph)this.getContext();
      // Outside fast mode the start is drawn from a Random seeded with 1, so it repeats for the
      // same node order, within [0, 1/((n/2)(n-n/2))), for example [0, 0.25) for n = 4.
      if (!g.isFastMode()) {
         Random rand = new Random(1L);
         double count = (double)this.nodeCount;
         double scale = 1.0D / ((count / 2.0D) * (count - count / 2.0D));

         for(int j = 0; j < this.nodeCount; ++j) {
            this.nodes[j].pos = rand.nextDouble() * scale;
         }
      }

      this.updateGradient();
      // The first updateGradient sorted the array, so this is the midpoint of the lowest and
      // highest positions; subtracting it centres the nodes on 0.
      double center = (this.nodes[0].pos + this.nodes[this.nodeCount - 1].pos) / 2.0D;

      for(int i = 0; i < this.nodeCount; ++i) {
         this.nodes[i].pos -= center;
      }

      this.updateGradient();
   }

   private void computeForces() {
      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode nd = this.nodes[i];
         double rho = 0.0D;
         double lambda = nd.pos;

         for(int k = 0; k < nd.neighbors.size(); ++k) {
            Neighbor nbr = (Neighbor)nd.neighbors.get(k);
            // Neighbors at or above count plus and those strictly below count minus, so force
            // points to the heavier side: neighbors at -1 (weight 2) and at 3 (weight 1) give -1
            // for a node at 0.
            if (nbr.target.pos < lambda) {
               rho -= nbr.weight;
            } else {
               rho += nbr.weight;
            }
         }

         nd.force = rho;
      }

   }

   /**
    * Each gap between consecutive nodes is multiplied by the weight before it and the weight after
    * it, which for a sorted array equals the pairwise sum of weight·weight·distance; three unit
    * nodes at 0, 1, 3 give 1·1·2 + 2·2·1 = 6.
    */
   private double computeEnergy() {
      double w = 0.0D;
      double eta = 0.0D;
      int j = 0;
      LayoutNode last = this.nodes[j++];

      for(LayoutNode curr = null; j < this.nodeCount; last = curr) {
         curr = this.nodes[j++];
         eta += last.weight;
         w += (curr.pos - last.pos) * eta * (this.totalWeight - eta);
      }

      return w;
   }

   // Finds the split of the sorted order with the lowest cut ratio; when it beats the best energy, nodes after the split are marked fixed.
   private double findBestCut() {
      double bestEnergy = 1.0E100D;
      double alpha = 0.0D;
      double totalWeight = 0.0D;
      int index = 0;
      int nodeIndex = 0;

      int i;
      for(i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         double lPos = ln.pos;
         int j = 0;

         for(int count = ln.neighbors.size(); j < count; ++j) {
            Neighbor nbr = (Neighbor)ln.neighbors.get(j);
            LayoutNode target = nbr.target;
            // alpha becomes the weight of edges crossing the cut after this node: an edge inside
            // the prefix is added at its lower end and removed at its upper end, and equal
            // positions count neither way.
            if (target.pos > lPos) {
               alpha += nbr.weight;
            } else if (target.pos < lPos) {
               alpha -= nbr.weight;
            }
         }

         totalWeight += ln.weight;
         // The multiplied form avoids dividing by zero: with the non-negative weights validate
         // requires, a split with zero weight on one side, such as the one after the last node,
         // never passes. Example: path a-b-c with unit weights gives ratios 1/2 and 1/2, so the
         // cut after a wins.
         if (alpha < bestEnergy * totalWeight * (this.totalWeight - totalWeight)) {
            bestEnergy = alpha / (totalWeight * (this.totalWeight - totalWeight));
            nodeIndex = index + 1;
         }

         ++index;
      }

      if (bestEnergy < this.bestEnergy) {
         index = 0;

         for(i = 0; i < this.nodeCount; ++i) {
            LayoutNode ln = this.nodes[i];
            if (index < nodeIndex) {
               ln.fixed = false;
            } else {
               ln.fixed = true;
            }

            ++index;
         }
      }

      return bestEnergy;
   }

   private void updateGradient() {
      this.sortNodes();
      this.energy = this.findBestCut();
      double w = 0.0D;

      LayoutNode ln;
      for(int i = 0; i < this.nodeCount; ++i) {
         ln = this.nodes[i];
         double m = ln.weight;
         // Force ramps with rank as m(2w - W + m), where w is the weight before the node; three
         // unit nodes get -2, 0 and 2.
         ln.force = m * (-this.totalWeight + m + 2.0D * w);
         w += m;
      }

      // For a fixed array order computeEnergy is linear in positions, so moving by gamma·force
      // adds gamma·beta and gamma = (1 - alpha)/beta rescales the energy to 1; forces -2, 0, 2
      // give beta = 2·1·2 + 2·2·1 = 8.
      double alpha = this.computeEnergy();
      double beta = 0.0D;
      double eta = 0.0D;
      int j = 0;
      ln = this.nodes[j++];

      for(LayoutNode curr = null; j < this.nodeCount; ln = curr) {
         curr = this.nodes[j++];
         eta += ln.weight;
         beta += (curr.force - ln.force) * eta * (this.totalWeight - eta);
      }

      double gamma = 1.0D;
      if (Math.abs(beta) > 1.0E-20D) {
         gamma = (1.0D - alpha) / (beta * 1.0D);
      }

      for(int i = 0; i < this.nodeCount; ++i) {
         ln = this.nodes[i];
         ln.pos += ln.force * gamma;
      }

   }

   /**
    * The node with the largest absolute force moves one seventh of the position range times
    * stepScale: range 1.4 and top force 2 give stepLength 0.1. With all forces near zero nothing
    * moves; with all positions equal the step falls back to 1.
    */
   private void moveAlongGradient() {
      double maxFactor = 0.0D;
      double minPos = this.nodes[0].pos;
      double maxPos = minPos;

      for(int j = 0; j < this.nodeCount; ++j) {
         LayoutNode ln = this.nodes[j];
         double f = ln.force;
         if (f > maxFactor) {
            maxFactor = f;
         } else if (-f > maxFactor) {
            maxFactor = -f;
         }

         if (ln.pos > maxPos) {
            maxPos = ln.pos;
         }

         if (ln.pos < minPos) {
            minPos = ln.pos;
         }
      }

      if (Math.abs(maxFactor) < 1.0E-20D) {
         return;
      }

      this.stepLength = (maxPos - minPos) / maxFactor / 7.0D * this.stepScale;
      if (Math.abs(this.stepLength) < 1.0E-20D) {
         this.stepLength = 1.0D;
      }

      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         ln.pos += ln.force * this.stepLength;
      }

   }

   private void moveAlongDirection() {
      double maxFactor = 0.0D;
      double minPos = this.nodes[0].pos;
      double maxPos = minPos;

      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         double d = ln.dir;
         if (d > maxFactor) {
            maxFactor = d;
         } else if (-d > maxFactor) {
            maxFactor = -d;
         }

         if (ln.pos > maxPos) {
            maxPos = ln.pos;
         }

         if (ln.pos < minPos) {
            minPos = ln.pos;
         }
      }

      if (Math.abs(maxFactor) < 1.0E-20D) {
         return;
      }

      this.stepLength = (maxPos - minPos) / maxFactor / 7.0D * this.stepScale;
      if (Math.abs(this.stepLength) < 1.0E-20D) {
         this.stepLength = 1.0D;
      }

      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         ln.pos += ln.dir * this.stepLength;
      }

   }

   private void refineStep() {
      this.computeForces();
      this.moveAlongGradient();
   }

   // Takes one trial step, stores its scaled displacement in force and restores the positions.
   private void stepOnce() {
      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         ln.prevPos = ln.pos;
      }

      this.refineStep();
      this.updateGradient();
      // updateGradient re-sorted the array, but each record keeps its own prevPos, so
      // displacements stay per node; dividing by stepLength gives the move per unit step.
      double h = 1.0D / this.stepLength;

      for(int i = 0; i < this.nodeCount; ++i) {
         LayoutNode ln = this.nodes[i];
         ln.force = (ln.pos - ln.prevPos) * h;
         ln.pos = ln.prevPos;
      }

   }

   /**
    * quickSort partitions ranges of eleven or more nodes, then insertionSort finishes the nearly
    * ordered array.
    */
   private void sortNodes() {
      this.quickSort(0, this.nodeCount - 1);
      this.insertionSort();
   }

   // Ranges of fewer than about ten nodes are left for insertionSort.
   private void quickSort(int left, int right) {
      if (left + 10 <= right) {
         double pivot = this.choosePivot(left, right);
         int i = left;
         int j = right - 1;

         while(true) {
            ++i;
            while(this.nodes[i].pos < pivot) {
               ++i;
            }

            --j;
            while(this.nodes[j].pos > pivot) {
               --j;
            }

            if (i >= j) {
               this.swapNodes(i, right - 1);
               this.quickSort(left, i - 1);
               this.quickSort(i + 1, right);
               return;
            }

            this.swapNodes(i, j);
         }
      }
   }

   /**
    * Median of three: after the swaps left ≤ center ≤ right and the median sits at right - 1, so
    * the two ends bound quickSort's inner scans.
    */
   private double choosePivot(int left, int right) {
      int center = (left + right) / 2;
      if (this.nodes[left].pos > this.nodes[center].pos) {
         this.swapNodes(left, center);
      }

      if (this.nodes[left].pos > this.nodes[right].pos) {
         this.swapNodes(left, right);
      }

      if (this.nodes[center].pos > this.nodes[right].pos) {
         this.swapNodes(center, right);
      }

      this.swapNodes(center, right - 1);
      return this.nodes[right - 1].pos;
   }

   private void swapNodes(int a, int b) {
      LayoutNode tmp = this.nodes[a];
      this.nodes[a] = this.nodes[b];
      this.nodes[b] = tmp;
   }

   private void insertionSort() {
      for(int i = 1; i < this.nodeCount; ++i) {
         LayoutNode curr = this.nodes[i];
         int j = i;

         while(j >= 1 && this.nodes[j - 1].pos > curr.pos) {
            this.nodes[j] = this.nodes[j - 1];
            --j;
         }

         this.nodes[j] = curr;
      }

   }
}

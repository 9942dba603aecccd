/*
 * Approximates repulsion between layout nodes with a Barnes–Hut style tree over their 2-D
 * positions. buildTree splits the node array at the median of its wider extent until each leaf
 * cell holds at most six nodes, and records each cell's size, summed weight and mean position; the
 * caller's array is permuted in place. computeForce walks that tree for one node, treats distant
 * cells as single masses and sums exact pair terms inside nearby leaves. Cells from the previous
 * build go to a free list and are reused. The current node and the force sums are instance fields,
 * so buildTree must come first and one calculator serves one computeForce call at a time.
 */
package com.ralrotro.algorithm.layout.symmetric;

public class BarnesHutForceCalculator {
   /**
    * Top cell of the tree; null until the first buildTree, and computeForce descends from it.
    */
   protected ClusterNode root;
   /**
    * Largest node count a leaf keeps; fillNode splits any larger range, and allocateNode sizes
    * each new cell's array to it.
    */
   protected final int LEAF_CAPACITY = 6;
   /**
    * Node whose force is being summed; computeForce sets it and the three running sums, and
    * accumulateForce reads and adds to them throughout its recursion.
    */
   private SymmetricNode currentNode;
   private double forceX;
   private double forceY;
   private double forceZ;
   /**
    * The weight sum of a leaf pair is divided by this value to give the floor on that pair's
    * squared distance.
    */
   double spacingFactor;
   /**
    * Stack of recycled cells, linked through their firstChild fields.
    */
   private ClusterNode freeList;
   /**
    * Weight in the far-cell test; a larger value lets more cells count as far and be approximated.
    */
   double theta = 1.0;

   public BarnesHutForceCalculator() {
      this.root = null;
   }

   /**
    * Recycles any previous tree before building. fillNode needs at least one node, so with count 0
    * the root is left as a freshly allocated cell with no children.
    */
   public void buildTree(SymmetricNode[] nodes, int count) {
      if(this.root != null) {
         this.recycleTree(this.root);
      }

      this.root = this.allocateNode();
      if(count > 0) {
         this.fillNode(nodes, 0, count, this.root);
      }

   }

   // Returns the cells of a subtree to the free list for reuse.
   private void recycleTree(ClusterNode cell) {
      if(cell.firstChild != null) {
         this.recycleTree(cell.firstChild);
      }

      if(cell.secondChild != null) {
         this.recycleTree(cell.secondChild);
      }

      // Post-order: both children are pushed before this cell reuses firstChild as the free-list
      // link, so no subtree is lost.
      cell.firstChild = this.freeList;
      this.freeList = cell;
   }

   /**
    * Pops a recycled cell when one exists and keeps its nodes array, which is safe to reuse
    * because every array has LEAF_CAPACITY slots. Clearing the children matters: a former inner
    * cell reused as a leaf would otherwise still look internal to accumulateForce. Position and
    * weight are left as they are because fillNode always overwrites them.
    */
   private ClusterNode allocateNode() {
      ClusterNode cell;
      if(this.freeList != null) {
         cell = this.freeList;
         this.freeList = cell.firstChild;
         cell.firstChild = cell.secondChild = null;
         cell.nodeCount = 0;
         cell.size = 0.0D;
      } else {
         cell = new ClusterNode();
         cell.nodes = new SymmetricNode[this.LEAF_CAPACITY];
      }

      return cell;
   }

   /**
    * Stores the summed components in result's x, y and forceZ fields; root must already reflect
    * the current positions.
    */
   void computeForce(SymmetricNode node, SymmetricNode3D result) {
      this.forceX = this.forceY = this.forceZ = 0.0D;
      this.currentNode = node;
      this.accumulateForce(this.root);
      result.x = this.forceX;
      result.y = this.forceY;
      result.forceZ = this.forceZ;
   }

   /**
    * dx and dy point from the other mass toward the current node, and every factor is positive, so
    * each term pushes the node away.
    */
   private void accumulateForce(ClusterNode cell) {
      double dx = this.currentNode.x - cell.x;
      double dy = this.currentNode.y - cell.y;
      double distanceSquared = dx * dx + dy * dy;
      // With theta 1, a cell of size 3 counts as far once d² exceeds 9.1, which is a distance of
      // about 3.02; the 0.1 keeps a zero-size cell at the node's own spot from counting as far.
      double size = cell.size;
      // A cell that is far enough away acts as a single mass at its center.
      if(size * size + 0.1D < distanceSquared * this.theta) {
         // Turns d² into d³, so each push has magnitude 20·w·W/d². For example, weights 1 and 4 at
         // distance 10 give 20·4/100 = 0.8. Far cells add no z term.
         distanceSquared *= Math.sqrt(distanceSquared);
         double factor = 20.0D * this.currentNode.weight * cell.weight / distanceSquared;
         this.forceX += dx * factor;
         this.forceY += dy * factor;
      } else {
         // Inner cells always have both children, because fillNode sets them together.
         if(cell.firstChild != null) {
            this.accumulateForce(cell.firstChild);
            this.accumulateForce(cell.secondChild);
         } else {
            for(int index = 0; index < cell.nodeCount; ++index) {
               SymmetricNode other = cell.nodes[index];
               if(other != this.currentNode) {
                  dx = this.currentNode.x - other.x;
                  dy = this.currentNode.y - other.y;
                  // The forceZ fields act as a third coordinate, so both nodes must be
                  // SymmetricNode3D, as SymmetricGraph.newNode creates.
                  double dz = ((SymmetricNode3D)this.currentNode).forceZ - ((SymmetricNode3D)other).forceZ;
                  distanceSquared = dx * dx + dy * dy + dz * dz;
                  double massSum = this.currentNode.weight + other.weight;
                  // Floors the squared distance so that coincident nodes give a finite push. For
                  // example, a weight sum of 2 with spacingFactor 0.5 treats any pair closer than
                  // distance 2 as if it were at distance 2.
                  if(distanceSquared * this.spacingFactor < massSum) {
                     distanceSquared = massSum / this.spacingFactor;
                  }

                  // Pair force magnitude is 5·massSum²/d², and all three components are
                  // accumulated.
                  double factor = 5.0D * massSum * massSum / (distanceSquared * Math.sqrt(distanceSquared));
                  this.forceX += dx * factor;
                  this.forceY += dy * factor;
                  this.forceZ += dz * factor;
               }
            }
         }
      }

   }

   private static void swap(SymmetricNode[] nodes, int first, int second) {
      SymmetricNode temp = nodes[first];
      nodes[first] = nodes[second];
      nodes[second] = temp;
   }

   // Quickselect by x: rearranges [low, high) so that the median ends up at the returned middle index.
   private int partitionByX(SymmetricNode[] nodes, int low, int high) {
      --high;
      // median is the middle of the inclusive range. For an exclusive high of 7 and low 0, high
      // becomes 6 and median becomes 3.
      int median = (low + high) / 2;

      while(high > low) {
         // Only two elements remain, so they are put in order and selection stops.
         if(high == low + 1) {
            if(nodes[low].x > nodes[high].x) {
               swap(nodes, low, high);
            }

            return median;
         }

         int middle = (low + high) / 2;
         // These three swaps leave nodes[middle] ≤ nodes[low] ≤ nodes[high] by x, so nodes[low] is
         // the median of three and serves as pivot.
         if(nodes[middle].x > nodes[high].x) {
            swap(nodes, middle, high);
         }

         if(nodes[low].x > nodes[high].x) {
            swap(nodes, low, high);
         }

         if(nodes[middle].x > nodes[low].x) {
            swap(nodes, middle, low);
         }

         // With the smallest of the three at low+1 and the largest at high, neither inward scan
         // can run past the range.
         swap(nodes, middle, low + 1);
         int left = low + 1;
         int right = high;

         while(true) {
            ++left;
            // left stops on an x that is not below the pivot, right on one that is not above it;
            // such pairs are swapped until the scans cross.
            if(!(nodes[low].x > nodes[left].x)) {
               do {
                  --right;
               } while(nodes[right].x > nodes[low].x);

               // Once the scans cross, the pivot moves to right, its sorted position, and only the
               // side holding median is kept. When right equals median, both updates run, low
               // passes high, and the outer loop ends.
               if(right < left) {
                  swap(nodes, low, right);
                  if(right <= median) {
                     low = left;
                  }

                  if(right >= median) {
                     high = right - 1;
                  }
                  break;
               }

               SymmetricNode temp = nodes[left];
               nodes[left] = nodes[right];
               nodes[right] = temp;
            }
         }
      }

      // Nodes before median now have x no greater than the median's, and nodes after it have x no
      // smaller.
      return median;
   }

   // Quickselect by y: rearranges [low, high) so that the median ends up at the returned middle index.
   private int partitionByY(SymmetricNode[] nodes, int low, int high) {
      // Same selection as partitionByX, comparing y instead of x.
      --high;
      int median = (low + high) / 2;

      while(high > low) {
         if(high == low + 1) {
            if(nodes[low].y > nodes[high].y) {
               swap(nodes, low, high);
            }

            return median;
         }

         int middle = (low + high) / 2;
         if(nodes[middle].y > nodes[high].y) {
            swap(nodes, middle, high);
         }

         if(nodes[low].y > nodes[high].y) {
            swap(nodes, low, high);
         }

         if(nodes[middle].y > nodes[low].y) {
            swap(nodes, middle, low);
         }

         swap(nodes, middle, low + 1);
         int left = low + 1;
         int right = high;

         while(true) {
            ++left;
            if(!(nodes[low].y > nodes[left].y)) {
               do {
                  --right;
               } while(nodes[right].y > nodes[low].y);

               if(right < left) {
                  swap(nodes, low, right);
                  if(right <= median) {
                     low = left;
                  }

                  if(right >= median) {
                     high = right - 1;
                  }
                  break;
               }

               SymmetricNode temp = nodes[left];
               nodes[left] = nodes[right];
               nodes[right] = temp;
            }
         }
      }

      return median;
   }

   /**
    * Fills cell from nodes[start..end); the range must be non-empty because nodes[start] seeds the
    * bounding box.
    */
   private void fillNode(SymmetricNode[] nodes, int start, int end, ClusterNode cell) {
      double minX = nodes[start].x;
      double maxX = minX;
      double minY = nodes[start].y;
      double maxY = minY;

      for(int index = start + 1; index < end; ++index) {
         SymmetricNode node = nodes[index];
         double x = node.x;
         double y = node.y;
         if(x < minX) {
            minX = x;
         }

         if(x > maxX) {
            maxX = x;
         }

         if(y < minY) {
            minY = y;
         }

         if(y > maxY) {
            maxY = y;
         }
      }

      // size is the longer side of the bounding box, which the far test compares with distance.
      cell.size = Math.max(maxX - minX, maxY - minY);
      int count = end - start;
      // A leaf keeps references to its nodes, their summed weight and their unweighted mean
      // position.
      if(count <= this.LEAF_CAPACITY) {
         cell.nodeCount = count;
         double sumX = 0.0D;
         double sumY = 0.0D;
         double sumMass = 0.0D;

         for(int index = 0; index < count; ++index) {
            SymmetricNode node = nodes[index + start];
            sumX += node.x;
            sumY += node.y;
            sumMass += node.weight;
            cell.nodes[index] = node;
         }

         double scale = 1.0D / (double)count;
         cell.weight = sumMass;
         cell.x = sumX * scale;
         cell.y = sumY * scale;
      } else {
         // Split along the wider extent at the median.
         int split;
         if(maxX - minX > maxY - minY) {
            split = this.partitionByX(nodes, start, end);
         } else {
            split = this.partitionByY(nodes, start, end);
         }

         // Converts the inclusive median to an exclusive split. With start 0 and end 7 the median
         // is 3, so the children get 4 and 3 nodes; any range above six nodes gives two non-empty
         // halves.
         ++split;
         cell.firstChild = this.allocateNode();
         this.fillNode(nodes, start, split, cell.firstChild);
         cell.secondChild = this.allocateNode();
         this.fillNode(nodes, split, end, cell.secondChild);
         // Weighting each child's centre by its node count gives the plain mean of every position
         // in the range, which matches how leaves compute theirs.
         double scale = 1.0D / (double)count;
         cell.weight = ((SymmetricNode)cell.secondChild).weight + ((SymmetricNode)cell.firstChild).weight;
         cell.x = (((SymmetricNode)cell.firstChild).x * (double)(split - start) + ((SymmetricNode)cell.secondChild).x * (double)(end - split)) * scale;
         cell.y = (((SymmetricNode)cell.firstChild).y * (double)(split - start) + ((SymmetricNode)cell.secondChild).y * (double)(end - split)) * scale;
      }

   }
}

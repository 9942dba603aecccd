/*
 * Holds one edge's routing settings: two AxisCost functions, scalar settings, a six-row bounds
 * table, four weights, and sets of obstacle and anchor shapes. Settings are layered: mergeFrom
 * fills only fields still at their unset marker from a source, and copyTo writes this object's
 * values into another. pathCost and reverseCost evaluate segmentCosts and pathCosts for the
 * orientation of a direction code, and sideCost returns the segmentCosts reference value for it.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RouteParams {
   public AxisCost pathCosts;
   public final AxisCost segmentCosts;
   public double clearance;
   public double width;
   public double scale;
   public int routingMode;
   public double weight;
   public double gap;
   public double margin;
   public double limit;
   /**
    * Six rows of two values each; RouteCostState.reset fills all six rows.
    */
   public final double[][] bounds = new double[6][2];
   public double factor;
   public double decay;
   public int priority;
   public boolean locked;
   public boolean visited;
   public final double[] weights = new double[4];
   private Set obstacles;
   private Set anchors;
   public static final int DIRECTION_0 = 0;
   public static final int DIRECTION_1 = 1;
   public static final int DIRECTION_2 = 2;
   public static final int DIRECTION_3 = 3;

   // A value of -1 marks a setting as unset, so merging can fill it in.
   public RouteParams() {
      this.width = -1.0D;
      this.routingMode = -1;
      this.weight = -1.0D;
      this.segmentCosts = new AxisCost();
      this.pathCosts = new AxisCost();
      this.clearance = -1.0D;
      this.gap = -1.0D;
      this.margin = -1.0D;
      this.limit = -1.0D;
      this.factor = -1.0D;
      this.decay = -1.0D;
      this.visited = false;

      // Only rows 0 to 3 start at -1; rows 4 and 5, scale and weights keep Java's default of 0.
      for(int row = 0; row < 4; ++row) {
         for(int col = 0; col < 2; ++col) {
            this.bounds[row][col] = -1.0D;
         }
      }

      this.locked = false;
      this.priority = -1;
      this.obstacles = new HashSet();
      this.anchors = new HashSet();
   }

   /**
    * Values are copied into target's own cost objects. The obstacle and anchor sets are copied, not
    * shared.
    */
   public final void copyTo(RouteParams target) {
      target.width = this.width;
      target.routingMode = this.routingMode;
      target.weight = this.weight;
      target.segmentCosts.copyFrom(this.segmentCosts);
      target.pathCosts.copyFrom(this.pathCosts);
      target.gap = this.gap;
      target.margin = this.margin;
      target.scale = this.scale;
      target.limit = this.limit;
      target.factor = this.factor;
      target.decay = this.decay;
      target.visited = this.visited;

      for(int index = 0; index < 4; ++index) {
         target.weights[index] = this.weights[index];
      }

      for(int row = 0; row < 4; ++row) {
         target.bounds[row][0] = this.bounds[row][0];
         target.bounds[row][1] = this.bounds[row][1];
      }

      target.locked = this.locked;
      target.priority = this.priority;
      target.clearance = this.clearance;
      // The new sets are shallow copies, so the shapes inside them are shared.
      target.obstacles = new HashSet(this.obstacles);
      target.anchors = new HashSet(this.anchors);
   }

   /**
    * Example: width -1 here and 5 in source gives 5, while width 3 here stays 3. Weights treat 0
    * as unset, so {0, 2, 0, 0} merged with {1, 1, 1, 1} becomes {1, 2, 1, 1}. visited becomes true
    * if either side is true, and obstacles and anchors become the union of both.
    */
   public final void mergeFrom(RouteParams source) {
      if (this.width == -1.0D) {
         this.width = source.width;
      }

      if (this.routingMode == -1) {
         this.routingMode = source.routingMode;
      }

      if (this.weight == -1.0D) {
         this.weight = source.weight;
      }

      if (this.gap == -1.0D) {
         this.gap = source.gap;
      }

      if (this.margin == -1.0D) {
         this.margin = source.margin;
      }

      this.segmentCosts.mergeFrom(source.segmentCosts);
      this.pathCosts.mergeFrom(source.pathCosts);
      if (this.limit == -1.0D) {
         this.limit = source.limit;
      }

      for(int row = 0; row < 4; ++row) {
         for(int col = 0; col < 2; ++col) {
            if (this.bounds[row][col] == -1.0D) {
               this.bounds[row][col] = source.bounds[row][col];
            }
         }
      }

      if (!this.visited) {
         this.visited = source.visited;
      }

      for(int index = 0; index < 4; ++index) {
         if (this.weights[index] == 0.0D) {
            this.weights[index] = source.weights[index];
         }
      }

      if (this.factor == -1.0D) {
         this.factor = source.factor;
      }

      if (this.decay == -1.0D) {
         this.decay = source.decay;
      }

      if (this.priority == -1) {
         this.priority = source.priority;
      }

      this.clearance = RoutingGeometry.defaultIfUnset(this.clearance, source.clearance);
      this.obstacles.addAll(source.obstacles);
      this.anchors.addAll(source.anchors);
   }

   public final double pathCost(double length, double cap, int direction) {
      // Direction.fromValue maps the code to a direction whose orientation picks the axis; cap can
      // only lower the reference length.
      return this.segmentCosts.costWithLimit(length, cap, Direction.fromValue(direction).getOrientation());
   }

   public final double sideCost(int direction) {
      return this.segmentCosts.getAxisValue(Direction.fromValue(direction).getOrientation());
   }

   public final double scaleByFactor(double value) {
      return value * this.factor;
   }

   public final double scaleBySpacing(double value, double secondary) {
      return value * this.scale;
   }

   /**
    * Works like pathCost but uses pathCosts, which RouteCostState.reset sets to initialCost 0,
    * slope 4 and a ceiling of 20.
    */
   public final double reverseCost(double length, double cap, int direction) {
      return this.pathCosts.costWithLimit(length, cap, Direction.fromValue(direction).getOrientation());
   }

   public final void addObstacles(Collection shapes) {
      this.obstacles.addAll(shapes);
   }

   public final void addEdgeObstacle(OrientedSegment segment) {
      this.obstacles.add(segment);
   }

   public final void addNodeObstacle(ShapeNode node) {
      this.obstacles.add(node);
   }

   public final void addAnchor(DiagramShape shape) {
      this.anchors.add(shape);
   }

   /**
    * Returns the live set, so changes made by the caller affect this object and any later copy or
    * merge.
    */
   public Collection getObstacles() {
      return this.obstacles;
   }

   public Collection getAnchors() {
      return this.anchors;
   }
}

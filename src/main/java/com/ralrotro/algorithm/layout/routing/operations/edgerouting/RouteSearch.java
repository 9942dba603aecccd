/*
 * Finds a rectilinear route through a RectilinearMesh by best-first search from root links toward
 * terminal links. Callers register PathLink objects with addNode, set end costs, chain them with
 * connect, and mark roots and terminals. buildRoute first runs runPhase, which keeps only chains
 * that reach a terminal, inserts intermediate links across the containment hierarchy and computes
 * each link's level. It then seeds the shared event queue from the roots' ends and polls it,
 * letting propagate offer straight, turned and bent candidates through offerCandidate. The search
 * stops at the first polled node without a link, and buildPath turns that node's parent chain into
 * RouteSegments; a RouteGroup must be installed with replaceContext beforehand, since runPhase and
 * the marker methods read it.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeRoute;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.MeshCell;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RectilinearMesh;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RouteSideKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class RouteSearch {
   /**
    * A fresh object is put on the edges of the group's marked items during buildRoute and cleared
    * afterwards. Because it is new on each pass, marks left from an earlier pass never compare
    * equal to it.
    */
   public Object markerA;
   /**
    * Same role as markerA, but set on the routeMarker of the group's marked routes.
    */
   public Object markerB;
   /**
    * Priority queue of search candidates; it starts as the mesh's own sweepQueue, so the mesh and
    * this search share one queue.
    */
   RouteQueue eventQueue;
   RouteGroup routingContext;
   /**
    * Cheapest accepted candidate that has no link; offerCandidate rejects anything not cheaper
    * than its result's total cost.
    */
   QueueNode bestCandidate;
   final RectilinearMesh decomposition;
   /**
    * Every link created by addNode, including those splitChain inserts; clearNodes disposes them.
    */
   final List allNodes;
   final List rootNodes;
   final List terminalNodes;
   /**
    * Counter behind nextStamp, reset to 0 at the start of each buildRoute.
    */
   int stamp;
   /**
    * When false, the expand methods skip their bent variants and the end expansions skip their
    * extra bends.
    */
   private boolean allowBends;
   public final DirectedCoordinate bounds = new DirectedCoordinate();

   RouteSearch(RectilinearMesh mesh) {
      this.rootNodes = new ArrayList();
      this.terminalNodes = new ArrayList();
      this.allNodes = new ArrayList();
      this.decomposition = mesh;
      // Stays null until replaceContext installs a group, and runPhase dereferences it.
      this.routingContext = null;
      this.eventQueue = this.decomposition.sweepQueue;
      this.allowBends = true;
   }

   /**
    * Disposes all links and drops the queue reference; buildRoute reads eventQueue, so it must
    * point at a queue again before the next search.
    */
   final void reset() {
      this.clearNodes();
      this.eventQueue = null;
      this.rootNodes.clear();
      this.terminalNodes.clear();
      this.allNodes.clear();
   }

   public final boolean getAllowBends() {
      return this.allowBends;
   }

   public final void setAllowBends(boolean allowBends) {
      this.allowBends = allowBends;
   }

   /**
    * Returns the group that was installed before, which is null on the first call.
    */
   public final RouteGroup replaceContext(RouteGroup context) {
      RouteGroup previous = this.routingContext;
      this.routingContext = context;
      return previous;
   }

   /**
    * Returns how many links were disposed; the loop's update clause counts one per link.
    */
   public final int clearNodes() {
      int count = 0;

      for(Iterator iterator = this.allNodes.iterator(); iterator.hasNext(); ++count) {
         PathLink link = (PathLink)iterator.next();
         link.dispose();
      }

      this.allNodes.clear();
      this.rootNodes.clear();
      this.terminalNodes.clear();
      return count;
   }

   /**
    * The kind decides how createEvents seeds the queue for this link: 2 seeds each accepted key, 1
    * seeds its twin, and 3 seeds both.
    */
   public final PathLink addNode(RoutingNode node, int kind) {
      PathLink link = new PathLink(node, this, kind);
      this.allNodes.add(link);
      return link;
   }

   public final PathLink addNodeWithPorts(RoutingNode node, int kind, SideDistances distances) {
      PathLink link = this.addNode(node, kind);
      this.attachPorts(link, distances);
      return link;
   }

   /**
    * Side index 0 is the top edge, 1 right, 2 bottom and 3 left; an infinite distance leaves that
    * end's cost as it was.
    */
   public final void attachPorts(PathLink link, SideDistances distances) {
      RoutingBox box = (RoutingBox)link.shape;
      this.setEdgeCostValue(link, box.getRightEdge(), distances.getValue(1));
      this.setEdgeCostValue(link, box.getBottomEdge(), distances.getValue(2));
      this.setEdgeCostValue(link, box.getLeftEdge(), distances.getValue(3));
      this.setEdgeCostValue(link, box.getTopEdge(), distances.getValue(0));
   }

   public final int setEdgeCost(PathLink link, RoutingEdge edge) {
      return this.setEdgeCostValue(link, edge, 0.0D);
   }

   /**
    * Returns 1 when the cost was stored, and 0 when the cost is infinite or the link has no end on
    * this edge, so callers can sum the results into a count.
    */
   public final int setEdgeCostValue(PathLink link, RoutingEdge edge, double cost) {
      int result = 0;
      if (!Double.isInfinite(cost)) {
         EdgeEnd end = link.findEnd(edge);
         if (end != null) {
            end.cost = cost;
            result = 1;
         }
      }

      return result;
   }

   /**
    * Example: a node with four edges, of which the link has ends on three, gives 3.
    */
   public final int setAllEdgeCosts(PathLink link, double cost) {
      int count = 0;
      Iterator iterator = link.getNode().getEdges().iterator();

      while(iterator.hasNext()) {
         RoutingEdge edge = (RoutingEdge)iterator.next();
         count += this.setEdgeCostValue(link, edge, cost);
      }

      return count;
   }

   public final boolean connect(PathLink link, PathLink target) {
      return link.linkTo(target);
   }

   /**
    * List lookup is linear; a link already present is ignored and false is returned.
    */
   public final boolean addRoot(PathLink link) {
      boolean added = false;
      if (!this.rootNodes.contains(link)) {
         this.rootNodes.add(link);
         added = true;
      }

      return added;
   }

   /**
    * Also flags the link as terminal, which markLevel uses to keep the chains that lead to it.
    */
   public final boolean addTerminal(PathLink link) {
      boolean added = false;
      if (!this.terminalNodes.contains(link)) {
         this.terminalNodes.add(link);
         link.terminal = true;
         added = true;
      }

      return added;
   }

   final RoutingNode getItem(PathLink link) {
      return link.getNode();
   }

   final int getKind(PathLink link) {
      return link.kind;
   }

   final int getSpacing() {
      return this.decomposition.stamp;
   }

   /**
    * Walks each end of the link and the keys lying on that end's edge, stopping at the first key
    * on another edge. The count covers candidates created, whether or not offerCandidate accepts
    * them.
    */
   final int createEvents(PathLink link) {
      int count = 0;

      for(EdgeEnd end = link.firstEnd; end != null; end = end.next) {
         for(RouteSideKey key = end.firstKey; key != null && key.getEdge() == end.edge; key = key.nextOnEdge()) {
            if (end.accepts(key)) {
               if (link.kind == 2 || link.kind == 3) {
                  QueueNode node = this.decomposition.sweepQueue.allocateNode();
                  node.init(key, link);
                  this.offerCandidate(node);
                  ++count;
               }

               if (link.kind == 1 || link.kind == 3) {
                  QueueNode node = this.decomposition.sweepQueue.allocateNode();
                  node.init(key.twin, link);
                  this.offerCandidate(node);
                  ++count;
               }
            }
         }
      }

      return count;
   }

   /**
    * Level codes here are -1 for not yet resolved, -2 for on the current recursion path, and 0 or
    * more for the number of steps to the end of the target chain. Reaching a -2 link means the
    * chain loops, and false is passed back up. Example: A to B to C, where C has no target, gives
    * C 0, B 1 and A 2, and onLevelResolved runs after each level is set.
    */
   final boolean resolveLevel(PathLink link) {
      boolean resolved = true;
      if (link != null) {
         if (link.level == -2) {
            resolved = false;
         } else if (link.level >= 0) {
            resolved = true;
         } else {
            link.level = -2;
            if (link.target != null) {
               resolved = this.resolveLevel(link.target);
               link.level = link.target.level + 1;
            } else {
               link.level = 0;
            }

            link.onLevelResolved();
         }
      }

      return resolved;
   }

   /**
    * Here 0 means unvisited, 1 visited and 2 leads to a terminal. Only unvisited links are
    * entered, which also ends the walk on a loop. A link becomes 2 if it is a terminal itself or
    * its target became 2. Example: root R to M to terminal T marks T, then M, then R as 2.
    */
   final void markLevel(PathLink link) {
      if (link.level == 0) {
         link.level = 1;
         if (link.target != null) {
            this.markLevel(link.target);
            if (link.target.level == 2) {
               link.level = 2;
            }
         }

         if (link.terminal) {
            link.level = 2;
         }
      }

   }

   // Inserts intermediate links through the common ancestor of the link's route and the target's shape.
   final void splitChain(PathLink link) {
      PathLink target = link.target;
      if (target != null) {
         EdgeRoute route = link.getRoute();
         ShapeBox shapeBox = target.getShapeBox();
         if (route != shapeBox) {
            // Both lists are filled root-first through addFirst, so the nodes they share form a
            // common prefix.
            LinkedList routeAncestors = new LinkedList();
            LinkedList shapeAncestors = new LinkedList();

            for(EdgeRoute current = route; current != null; current = current.getParent()) {
               routeAncestors.addFirst(current);
            }

            // This loop leaves node null, which makes the first pass of the upward loop create no
            // link.
            RoutingNode node;
            for(node = shapeBox; node != null; node = node.getParent()) {
               shapeAncestors.addFirst(node);
            }

            // common starts at the outermost route ancestor and ends as the deepest node on both
            // chains, while the shared prefix is removed from both lists.
            RoutingNode common = (RoutingNode)routeAncestors.getFirst();

            while(routeAncestors.size() > 0 && shapeAncestors.size() > 0 && routeAncestors.getFirst() == shapeAncestors.getFirst()) {
               common = (RoutingNode)routeAncestors.getFirst();
               routeAncestors.removeFirst();
               shapeAncestors.removeFirst();
            }

            // Putting common back makes the upward loop finish with node set to common. That loop
            // creates a kind 2 link for each node it leaves behind, so common itself gets none.
            routeAncestors.addFirst(common);
            PathLink last = link;

            while(routeAncestors.size() > 0) {
               RoutingNode previous = node;
               PathLink from = last;
               node = (RoutingNode)routeAncestors.getLast();
               routeAncestors.removeLast();
               if (previous != null) {
                  last = this.addNode(previous, 2);
                  this.setAllEdgeCosts(last, 0.0D);
                  this.connect(from, last);
               }
            }

            // The downward loop creates a kind 1 link for every remaining shape ancestor, down to
            // and including the target's shape box. previous is non-null here because node already
            // holds common.
            while(shapeAncestors.size() > 0) {
               RoutingNode previous = node;
               PathLink from = last;
               node = (RoutingNode)shapeAncestors.getFirst();
               shapeAncestors.removeFirst();
               if (previous != null) {
                  last = this.addNode(node, 1);
                  this.setAllEdgeCosts(last, 0.0D);
                  this.connect(from, last);
               }
            }

            // Example: route chain P, Q, R and shape chain P, S, T share P, giving link to R to Q
            // to S to T to target. Every new link has zero cost on each of its edges.
            this.connect(last, target);
            routeAncestors.clear();
            shapeAncestors.clear();
         }
      }
   }

   /**
    * Keeps only the target chains that lead from a root to a terminal and expands each kept step
    * with splitChain; it always returns true.
    */
   final boolean prepareNodes() {
      Iterator iterator = this.allNodes.iterator();

      while(iterator.hasNext()) {
         PathLink link = (PathLink)iterator.next();
         link.level = 0;
      }

      // markLevel walks each root's chain and sets level 2 on the links from which a terminal can
      // be reached.
      iterator = this.rootNodes.iterator();

      while(iterator.hasNext()) {
         PathLink link = (PathLink)iterator.next();
         this.markLevel(link);
      }

      // A target that cannot reach a terminal, or that no root reaches, is dropped, which ends the
      // chain at that link.
      iterator = this.allNodes.iterator();

      while(iterator.hasNext()) {
         PathLink link = (PathLink)iterator.next();
         if (link.target != null && link.target.level != 2) {
            link.target = null;
         }
      }

      // splitChain adds links to allNodes through addNode, so the loop runs over a copy. Iterating
      // allNodes itself while it grows would throw ConcurrentModificationException, and the links
      // added here are not split again.
      List snapshot = new ArrayList();
      snapshot.addAll(this.allNodes);
      iterator = snapshot.iterator();

      while(iterator.hasNext()) {
         PathLink link = (PathLink)iterator.next();
         if (link.target != null) {
            this.splitChain(link);
         }
      }

      snapshot.clear();
      return true;
   }

   /**
    * Smallest originX over the link's end coordinates; a link with no ends gives positive
    * infinity.
    */
   final double minEdgeDistance(PathLink link) {
      double distance = Double.POSITIVE_INFINITY;

      for(EdgeEnd end = link.firstEnd; end != null; end = end.next) {
         distance = Math.min(distance, end.coordinate.originX);
      }

      return distance;
   }

   final boolean runPhase() {
      // The weight is reset first, so scaling from a previous run does not accumulate.
      this.routingContext.weight = this.routingContext.baseWeight;
      if (!this.prepareNodes()) {
         return false;
      } else {
         Iterator iterator = this.allNodes.iterator();

         PathLink link;
         // Levels are set to -1 so that resolveLevel treats every link as unresolved.
         while(iterator.hasNext()) {
            link = (PathLink)iterator.next();
            link.level = -1;
            if (link.target != null) {
            }
         }

         boolean resolved = true;
         iterator = this.rootNodes.iterator();

         while(iterator.hasNext()) {
            link = (PathLink)iterator.next();
            // Any root whose chain loops makes the whole phase fail.
            resolved &= this.resolveLevel(link);
         }

         if (this.routingContext.mode == 1 && resolved) {
            double minDistance = Double.POSITIVE_INFINITY;
            double maxTerminalPenalty = 0.0D;
            double maxRootPenalty = 0.0D;
            iterator = this.terminalNodes.iterator();

            while(iterator.hasNext()) {
               link = (PathLink)iterator.next();
               maxTerminalPenalty = Math.max(maxTerminalPenalty, link.penalty);
            }

            iterator = this.rootNodes.iterator();

            while(iterator.hasNext()) {
               link = (PathLink)iterator.next();
               minDistance = Math.min(minDistance, this.minEdgeDistance(link));
               maxRootPenalty = Math.max(maxRootPenalty, link.penalty);
            }

            // Example: a minimum root distance of 3, largest root penalty 1 and largest terminal
            // penalty 2 give a total of 6, so the weight becomes one sixth of baseWeight. Totals
            // of 1 or less keep baseWeight.
            double total = minDistance + (maxRootPenalty + maxTerminalPenalty);
            if (total > 1.0D) {
               this.routingContext.weight = this.routingContext.baseWeight / total;
            }

            // Levels are cleared and resolved again after the weight may have changed, so
            // onLevelResolved runs once more for every reached link.
            iterator = this.allNodes.iterator();

            while(iterator.hasNext()) {
               link = (PathLink)iterator.next();
               link.level = -1;
            }

            iterator = this.rootNodes.iterator();

            while(iterator.hasNext()) {
               link = (PathLink)iterator.next();
               resolved &= this.resolveLevel(link);
            }
         }

         return resolved;
      }
   }

   /**
    * Returns null when runPhase fails, or when the queue empties before a node without a link is
    * polled.
    */
   final RoutePath buildRoute() {
      if (!this.runPhase()) {
         return null;
      } else {
         // Markers are attached before the queue is seeded, and both the queue and the markers are
         // cleared after the search on the found and not-found paths alike.
         this.attachMarkers();
         this.eventQueue.clearNodes();
         this.decomposition.beginPass(this);
         this.resetStamp();
         this.bestCandidate = null;

         PathLink root;
         // createEvents runs in the loop's update clause, after the body has fetched root, so each
         // root seeds the queue once.
         for(Iterator iterator = this.rootNodes.iterator(); iterator.hasNext(); this.createEvents(root)) {
            root = (PathLink)iterator.next();
         }

         this.bestCandidate = null;

         QueueNode node;
         int steps = 0;
         // Polling stops at an empty queue or at the first node with no link, which is the end of
         // the route; every other node is expanded by propagate.
         for(node = this.eventQueue.poll(); node != null && node.getLink() != null; node = this.eventQueue.poll()) {
            this.propagate(node);
            ++steps;
         }

         boolean found = node != null;
         RoutePath path = null;
         if (found) {
            path = this.buildPath(node, false);
         }

         this.eventQueue.clearNodes();
         this.detachMarkers();
         return path;
      }
   }

   /**
    * An EdgeRoute item has markerA set on each of its edges, and any other item is cast to
    * RoutingEdge and marked directly. Each marked route gets markerB.
    */
   private void attachMarkers() {
      this.markerA = new Object();
      this.markerB = new Object();
      RouteGroup context = this.routingContext;
      Iterator iterator = context.getMarkedItems().iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         Iterator edges;
         if (item instanceof EdgeRoute) {
            for(edges = ((RoutingNode)item).getEdges().iterator(); edges.hasNext(); ((RoutingEdge)edges.next()).edgeMarker = this.markerA) {
            }
         } else {
            ((RoutingEdge)item).edgeMarker = this.markerA;
         }
      }

      iterator = context.getMarkedRoutes().iterator();

      while(iterator.hasNext()) {
         EdgeRoute route = (EdgeRoute)iterator.next();
         route.routeMarker = this.markerB;
      }

   }

   /**
    * Walks the same collections as attachMarkers and sets the fields back to null, so the
    * installed group must be the one that was marked.
    */
   private void detachMarkers() {
      this.markerA = null;
      this.markerB = null;
      RouteGroup context = this.routingContext;
      Iterator iterator = context.getMarkedItems().iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         Iterator edges;
         if (item instanceof EdgeRoute) {
            for(edges = ((RoutingNode)item).getEdges().iterator(); edges.hasNext(); ((RoutingEdge)edges.next()).edgeMarker = null) {
            }
         } else {
            ((RoutingEdge)item).edgeMarker = null;
         }
      }

      iterator = context.getMarkedRoutes().iterator();

      while(iterator.hasNext()) {
         EdgeRoute route = (EdgeRoute)iterator.next();
         route.routeMarker = null;
      }

   }

   /**
    * Emits left turns out of the cell onto each key of the side following the node's direction,
    * plus a bent variant when bends are allowed. The lower cursor walks the preceding side from
    * its head and the upper cursor walks the following side from its tail. Each key passed has its
    * resolve() merged into lowerBound or upperBound, so each turn is bounded by what the sweep has
    * covered. The result counts accepted candidates only.
    */
   final int expandForward(QueueNode node, MeshCell cell) {
      int count = 0;
      int direction = node.direction;
      // Sides are numbered modulo 4; with direction 0, nextSide is 1 and prevSide is 3.
      int nextSide = (direction + 1) % 4;
      int prevSide = (direction + 3) % 4;
      RouteSideKey lowerEdge = cell.sides[prevSide].head;
      RouteSideKey upperEdge = cell.sides[nextSide].tail;
      RouteSideKey upperAcross = null;
      RouteSideKey lowerAcross = null;

      // Skips keys lying wholly behind the frontier; keys on the following side are compared
      // through their negated low.
      while(lowerEdge != null && lowerEdge.high <= node.frontier.position) {
         lowerEdge = lowerEdge.next;
      }

      while(upperEdge != null && -upperEdge.low <= node.frontier.position) {
         upperEdge = upperEdge.previous;
      }

      RouteSideKey upperCursor = upperEdge;
      RouteSideKey lowerCursor = lowerEdge;
      RouteSideKey lowerBound;
      // A border key or an empty side has no neighbouring cell, so the starting bound comes from
      // this cell.
      if (lowerCursor != null && !lowerCursor.isBorder()) {
         lowerBound = lowerCursor.cell.lowerSide(direction);
      } else {
         lowerBound = cell.lowerSide(direction);
      }

      RouteSideKey upperBound;
      if (upperCursor != null && !upperCursor.isBorder()) {
         upperBound = upperCursor.cell.upperSide(direction);
      } else {
         upperBound = cell.upperSide(direction);
      }

      // lowerAcross and upperAcross gather bounds from all keys ahead of and opposite to the
      // node's range start; turned candidates use them when their side is not open.
      for(RouteSideKey key = cell.findEdgeAfter(direction, -node.rangeStart.position); key != null; key = key.next) {
         lowerAcross = RouteSideKey.merge(lowerAcross, key.resolve());
      }

      for(RouteSideKey key = cell.findOppositeBefore(direction, -node.rangeStart.position); key != null; key = key.previous) {
         upperAcross = RouteSideKey.merge(upperAcross, key.resolve());
      }

      // Each key of the following side, walked backward from the tail, receives one turned
      // candidate.
      for(; upperEdge != null; upperEdge = upperEdge.previous) {
         while(upperCursor != null && -upperCursor.low < upperEdge.cell.lowerSide(nextSide).position) {
            upperCursor = upperCursor.previous;
            if (upperCursor != null) {
               upperBound = RouteSideKey.merge(upperBound, upperCursor.resolve());
            }
         }

         while(lowerCursor != null && (upperCursor == null || lowerCursor.low < -upperCursor.low)) {
            lowerBound = RouteSideKey.merge(lowerBound, lowerCursor.resolve());
            lowerCursor = lowerCursor.next;
         }

         // A side is open when its bound is null or lies beyond the position of the cell's
         // preceding side; nodeLowerOpen tests the node's own lower limit the same way.
         boolean lowerOpen = !(lowerBound != null && lowerBound.position <= cell.sides[prevSide].position);
         boolean nodeLowerOpen = !(node.lowerLimit != null && node.lowerLimit.position <= cell.sides[prevSide].position);
         QueueNode straight = node.copy();
         straight.setBounds(lowerBound, upperBound);
         straight.normalize();
         // turnLeft of the bounded straight copy gives the candidate that leaves through
         // upperEdge.
         QueueNode turned = straight.turnLeft();
         if (lowerOpen) {
            RouteSideKey head = cell.headEdge(direction);
            if (lowerCursor != null && lowerCursor.previous != null) {
               head = RouteSideKey.merge(head, lowerCursor.previous.followingKey());
            }

            turned.setBounds(head, upperAcross);
         } else {
            turned.setBounds(lowerAcross, upperAcross);
         }

         turned.setKey(upperEdge);
         if (this.offerCandidate(turned)) {
            ++count;
         }

         // The bent variant starts from a fresh copy of the node. When the node's own limit is
         // open, its lower bound is the head of the preceding side instead of the swept bound.
         if (this.allowBends && (lowerOpen || nodeLowerOpen)) {
            QueueNode bent = node.copy();
            if (nodeLowerOpen) {
               bent.setBounds(cell.headEdge(prevSide), upperBound);
            } else {
               bent.setBounds(lowerBound, upperBound);
            }

            bent.normalize();
            QueueNode bentTurned = bent.turnLeft();
            bentTurned.setBounds(lowerAcross, upperAcross);
            bentTurned.setKey(upperEdge);
            if (this.offerCandidate(bentTurned)) {
               ++count;
            }
         }

         // Once the upper cursor meets the current key it is moved past it, so the next key starts
         // with a bound that includes it.
         if (upperCursor == upperEdge) {
            upperCursor = upperCursor.previous;
            if (upperCursor != null) {
               upperBound = RouteSideKey.merge(upperBound, upperCursor.resolve());
            }
         }
      }

      return count;
   }

   /**
    * Mirrors expandForward. The lower cursor walks the preceding side forward and drives the loop,
    * and candidates turn right onto each of its keys. The across bounds start from the node's
    * range end, and the open test uses the following side and the node's upper limit.
    */
   final int expandBackward(QueueNode node, MeshCell cell) {
      int count = 0;
      int direction = node.direction;
      int nextSide = (direction + 1) % 4;
      int prevSide = (direction + 3) % 4;
      RouteSideKey lowerEdge = cell.sides[prevSide].head;
      RouteSideKey upperEdge = cell.sides[nextSide].tail;
      RouteSideKey lowerAcross = null;
      RouteSideKey upperAcross = null;

      while(lowerEdge != null && lowerEdge.high <= node.frontier.position) {
         lowerEdge = lowerEdge.next;
      }

      while(upperEdge != null && -upperEdge.low <= node.frontier.position) {
         upperEdge = upperEdge.previous;
      }

      RouteSideKey upperCursor = upperEdge;
      RouteSideKey lowerCursor = lowerEdge;
      RouteSideKey lowerBound;
      if (lowerCursor != null && !lowerCursor.isBorder()) {
         lowerBound = lowerCursor.cell.lowerSide(direction);
      } else {
         lowerBound = cell.lowerSide(direction);
      }

      RouteSideKey upperBound;
      if (upperCursor != null && !upperCursor.isBorder()) {
         upperBound = upperCursor.cell.upperSide(direction);
      } else {
         upperBound = cell.upperSide(direction);
      }

      for(RouteSideKey key = cell.findEdgeBefore(direction, node.rangeEnd.position); key != null; key = key.previous) {
         upperAcross = RouteSideKey.merge(upperAcross, key.resolve());
      }

      for(RouteSideKey key = cell.findOppositeAfter(direction, node.rangeEnd.position); key != null; key = key.next) {
         lowerAcross = RouteSideKey.merge(lowerAcross, key.resolve());
      }

      for(; lowerEdge != null; lowerEdge = lowerEdge.next) {
         while(lowerCursor != null && lowerCursor.high < lowerEdge.cell.upperSide(prevSide).position) {
            lowerCursor = lowerCursor.next;
            if (lowerCursor != null) {
               lowerBound = RouteSideKey.merge(lowerBound, lowerCursor.resolve());
            }
         }

         // Upper keys are merged while they lie before the current lower cursor, compared through
         // their negated high.
         while(upperCursor != null && (lowerCursor == null || -upperCursor.high < lowerCursor.high)) {
            upperBound = RouteSideKey.merge(upperBound, upperCursor.resolve());
            upperCursor = upperCursor.previous;
         }

         boolean upperOpen = !(upperBound != null && upperBound.position <= cell.sides[nextSide].position);
         boolean nodeUpperOpen = !(node.upperLimit != null && node.upperLimit.position <= cell.sides[nextSide].position);
         QueueNode straight = node.copy();
         straight.setBounds(lowerBound, upperBound);
         straight.normalize();
         QueueNode turned = straight.turnRight();
         if (upperOpen) {
            RouteSideKey head = cell.headEdge(direction);
            if (upperCursor != null && upperCursor.next != null) {
               head = RouteSideKey.merge(head, upperCursor.next.precedingKey());
            }

            turned.setBounds(lowerAcross, head);
         } else {
            turned.setBounds(lowerAcross, upperAcross);
         }

         turned.setKey(lowerEdge);
         if (this.offerCandidate(turned)) {
            ++count;
         }

         if (this.allowBends && (upperOpen || nodeUpperOpen)) {
            QueueNode bent = node.copy();
            if (nodeUpperOpen) {
               bent.setBounds(lowerBound, cell.headEdge(nextSide));
            } else {
               bent.setBounds(lowerBound, upperBound);
            }

            bent.normalize();
            QueueNode bentTurned = bent.turnRight();
            bentTurned.setBounds(lowerAcross, upperAcross);
            bentTurned.setKey(lowerEdge);
            if (this.offerCandidate(bentTurned)) {
               ++count;
            }
         }

         // Once the lower cursor meets the current key it is moved past it, so the next key starts
         // with a bound that includes it.
         if (lowerCursor == lowerEdge) {
            lowerCursor = lowerCursor.next;
            if (lowerCursor != null) {
               lowerBound = RouteSideKey.merge(lowerBound, lowerCursor.resolve());
            }
         }
      }

      return count;
   }

   /**
    * Turns the node left inside the cell and runs both expansions on the turned node. When a bend
    * is allowed, two more left-turned variants are expanded. One is bounded by the first edge of
    * the cell beyond the preceding side's head, and the other by the head of the side in the
    * node's own direction.
    */
   final int expandVerticalEnds(QueueNode node, MeshCell cell) {
      int count = 0;
      int direction = node.direction;
      int prevSide = (direction + 3) % 4;
      // A null lowerLimit counts as open, as it does in expandForward.
      boolean bend = this.allowBends && cell.sides[prevSide].head != null && (node.lowerLimit == null || node.lowerLimit.position > cell.sides[prevSide].position);
      QueueNode start = node;
      // The start copy is bounded by the head of the preceding side, with no upper bound, before
      // it turns.
      if (bend) {
         start = node.copy();
         start.setBounds(cell.headEdge(prevSide), (RouteSideKey)null);
         start.normalize();
      }

      QueueNode turned = start.turnLeft();
      turned.normalize();
      // The reference is held while both expansions copy from the turned node and released
      // afterwards.
      turned.addReference(1);
      this.expandForward(turned, cell);
      this.expandBackward(turned, cell);
      turned.addReference(-1);
      QueueNode copy;
      RouteSideKey head;
      QueueNode bent;
      if (bend) {
         copy = node.copy();
         head = cell.sides[prevSide].head;
         bent = copy.turnLeft();
         bent.setBounds(head.cell.firstEdge(direction), (RouteSideKey)null);
         bent.normalize();
         bent.addReference(1);
         this.expandForward(bent, cell);
         this.expandBackward(bent, cell);
         bent.addReference(-1);
         copy = node.copy();
         copy.setBounds(cell.lowerSide(direction), (RouteSideKey)null);
         copy.normalize();
         head = cell.sides[direction].head;
         bent = copy.turnLeft();
         bent.setBounds(head, (RouteSideKey)null);
         bent.normalize();
         bent.addReference(1);
         this.expandForward(bent, cell);
         this.expandBackward(bent, cell);
         bent.addReference(-1);
      }

      return count;
   }

   /**
    * Mirrors expandVerticalEnds, with right turns, the following side's tail in place of the
    * preceding side's head, and the backward expansion run before the forward one.
    */
   final int expandHorizontalEnds(QueueNode node, MeshCell cell) {
      int count = 0;
      int direction = node.direction;
      int nextSide = (direction + 1) % 4;
      QueueNode start = node;
      boolean bend = this.allowBends && cell.sides[nextSide].tail != null && (node.upperLimit == null || node.upperLimit.position > cell.sides[nextSide].position);
      if (bend) {
         start = node.copy();
         start.setBounds((RouteSideKey)null, cell.headEdge(nextSide));
         start.normalize();
      }

      QueueNode turned = start.turnRight();
      turned.normalize();
      turned.addReference(1);
      this.expandBackward(turned, cell);
      this.expandForward(turned, cell);
      turned.addReference(-1);
      QueueNode copy;
      RouteSideKey head;
      QueueNode bent;
      if (bend) {
         copy = node.copy();
         head = cell.sides[nextSide].tail;
         bent = copy.turnRight();
         bent.setBounds((RouteSideKey)null, head.cell.firstEdge(direction));
         bent.normalize();
         bent.addReference(1);
         this.expandBackward(bent, cell);
         this.expandForward(bent, cell);
         bent.addReference(-1);
         copy = node.copy();
         copy.setBounds((RouteSideKey)null, cell.upperSide(direction));
         copy.normalize();
         head = cell.sides[direction].head;
         bent = copy.turnRight();
         bent.setBounds((RouteSideKey)null, head);
         bent.normalize();
         bent.addReference(1);
         this.expandBackward(bent, cell);
         this.expandForward(bent, cell);
         bent.addReference(-1);
      }

      return count;
   }

   /**
    * Offers one straight candidate for each key ahead in the cell, starting at the first key after
    * the range start and continuing while its low stays below the range end. Each candidate is
    * bounded by the cell's two sides. Links with fullExpansion also get turned and bent candidates
    * from the four expand methods. The reference taken first holds the node while copies are made,
    * and the return value is always 0.
    */
   final int propagate(QueueNode node) {
      node.addReference(1);
      MeshCell cell = node.currentKey.cell;
      int direction = node.direction;
      RouteSideKey key = cell.findEdgeAfter(direction, -node.rangeStart.position);
      RouteSideKey lowerSide = cell.lowerSide(direction);
      RouteSideKey upperSide = cell.upperSide(direction);

      while(key != null && key.low < node.rangeEnd.position) {
         QueueNode next = node.copy();
         next.setBounds(lowerSide, upperSide);
         next.setKey(key);
         this.offerCandidate(next);
         key = key.next;
      }

      if (node.getLink().fullExpansion) {
         this.expandBackward(node, cell);
         this.expandForward(node, cell);
         this.expandHorizontalEnds(node, cell);
         this.expandVerticalEnds(node, cell);
      }

      node.addReference(-1);
      return 0;
   }

   /**
    * Costs at or above 1.0E200 count as unreachable. A candidate is stamped only after passing the
    * cost test, is then clipped to its key, and is dropped if no span remains. Example: with a
    * best total cost of 10, a candidate costing 12 is rejected without a stamp. One costing 8 is
    * stamped and, if it has no link, becomes the new best.
    */
   final boolean offerCandidate(QueueNode candidate) {
      candidate.addReference(1);
      boolean accepted = false;
      double cost = candidate.getCost();
      if (cost < 1.0E200D && (this.bestCandidate == null || cost < this.bestCandidate.result.totalCost)) {
         candidate.stamp = this.nextStamp();
         candidate.clip(candidate.currentKey);
         if (candidate.span > 0) {
            if (candidate.getLink() == null) {
               this.bestCandidate = candidate;
            }

            candidate.prepare();
            this.eventQueue.insert(candidate);
            accepted = true;
         }
      }

      candidate.addReference(-1);
      return accepted;
   }

   /**
    * Walks parent links from the final node back to the source, prepending a new segment wherever
    * a node has bends, so the list ends up ordered from source to end.
    */
   final RoutePath buildPath(QueueNode last, boolean detailed) {
      QueueNode current = last;
      LinkedList segments = new LinkedList();
      PathLink link = null;
      RouteSegment segment = new RouteSegment(current);
      segment.refresh();
      segments.addFirst(segment);

      while(current != null && current.parent != null) {
         // When the link changes between a node and its parent, the current segment records a
         // junction at the edge of the node's key. That link is also given to segments created
         // further back.
         if (current.parent.getLink() != current.getLink()) {
            segment.addJunction(current.parent.getLink(), current.currentKey.getEdge());
            link = current.parent.getLink();
            segment.setLink(link);
         }

         if (current.currentKey != null && detailed) {
         }

         if (current.bends != 0) {
            if (current.parent.currentKey != null) {
               segment = new RouteSegment(current.parent);
            } else {
               segment = new RouteSegment(current.parent);
            }

            segment.refresh();
            segments.addFirst(segment);
            segment.setLink(link);
         }

         current = current.parent;
      }

      if (current.currentKey != null && detailed) {
      }

      // The loop ends on the first node, whose source link and key give the opening junction.
      segment.addJunction(current.sourceLink, current.sourceKey.getEdge());
      // Segments are refreshed again after all junctions have been added.
      Iterator iterator = segments.iterator();

      while(iterator.hasNext()) {
         RouteSegment each = (RouteSegment)iterator.next();
         each.refresh();
      }

      this.linkPath(segments);
      return new RoutePath(segments);
   }

   private void linkPath(List segments) {
      SegmentRange current = null;
      RouteSegment previous = null;
      Iterator iterator = segments.iterator();

      while(iterator.hasNext()) {
         SegmentRange next = (RouteSegment)iterator.next();
         if (previous != null && current.getDirection().isHorizontal()) {
         }

         previous = (RouteSegment)current;
         current = next;
      }

   }

   /**
    * Stamps restart, so the first candidate of a search that passes the cost test gets 1.
    */
   final int resetStamp() {
      this.stamp = 0;
      return this.stamp;
   }

   final int nextStamp() {
      ++this.stamp;
      return this.stamp;
   }
}

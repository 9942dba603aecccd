/*
 * Holds the shapes of one routing problem (nodes, edges and locked group objects), their segments
 * and the constraints that routing operations record, and keeps a lazily recomputed ordering of
 * all segments. Callers register a root, add nodes and edges, then add constraints. Each
 * constraint lands in a list named after the operation running under runOperation. Any change that
 * may contradict the current ordering clears orderingValid, and the next ensureOrdered call runs
 * OrderingAlgorithm and BundleOrdering, then rebuilds the connector tables. Separately,
 * computeRouteMap and getSegmentMap work out which root nodes each edge segment passes through,
 * and linkPoint, linkSegments and linkGroups track groups of segments that are tied together.
 */
package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.GraphTraversal;
import com.ralrotro.algorithm.layout.internalanalysis.GraphTraversalInput;
import com.ralrotro.algorithm.layout.internalanalysis.GraphTraversalOutput;
import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.BundleOrdering;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SegmentGroup;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.OrderingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.PairConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.RoutingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BundleSeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BundleOrderConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BundleAnchorConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.PositionConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BundleSpacingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.MarginShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramEdge;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingAlgorithm;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingInput;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.NodeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.Shape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.Segment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.BaseSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.Router;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.PairIndex;
import com.ralrotro.algorithm.layout.routing.util.SegmentComparator;
import com.ralrotro.algorithm.layout.routing.util.SegmentPair;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class RoutingDiagram {

   /**
    * SegmentGroup objects made by linkPoint and mergeGroups; a group absorbed into another is
    * removed, so each live group is held once.
    */
   private Set components;
   /**
    * First non-vertical segment given to linkPoint; later non-vertical segments are joined to its
    * group, and isRootSegment tests against it.
    */
   private Segment horizontalAnchor;

   /**
    * First vertical segment given to linkPoint, playing the same part for vertical segments.
    */
   private Segment verticalAnchor;

   /**
    * Maps an operation name to its list of order constraints; orderLists holds the same lists in
    * creation order, so getAllOrderObjects and computeCost walk them in a fixed sequence.
    */
   Map namedOrders;
   List orderLists;

   /**
    * Maps an operation name to its list of bundle constraints, with bundleLists giving creation
    * order in the same way as orderLists.
    */
   Map namedBundles;
   List bundleLists;

   // Various constraints on the diagram
   List constraintPairs;
   /**
    * AlignmentGroup objects from addAlignment; computeOrdering hands this list to BundleOrdering
    * as its bundles.
    */
   List alignments;

   /**
    * Node given to setRoot; addNodeWithOptions stops climbing the host chain here, and getBounds
    * leaves it out.
    */
   NodeShape rootObject;
   /**
    * Records the members of each alignment group so isConnected can answer whether two segments
    * were aligned together.
    */
   PairIndex pairIndex;
   private Router router;

   // Data for quickly accessing all of the various components
   List orderedObjects;

   /**
    * Nodes added with root set to true; findRoot climbs host links until it reaches a member.
    * rootList holds the same nodes in insertion order.
    */
   Set rootSet;

   List nodeList;

   List edgeList;

   /**
    * Segments made by getOrCreatePoint plus the segments of locked group objects; pointSet mirrors
    * it for fast membership tests.
    */
   List pointList; // All points

   /**
    * Attachment key to Segment, so repeated getOrCreatePoint calls for one attachment return the
    * same segment.
    */
   Map pointIndex;

   Set pointSet;

   /**
    * Attachment key to shape for nodes and edges; containsObject searches its values, which is a
    * linear scan.
    */
   Map objectIndex;

   List rootList;

   // Used for computing the disjoint graph
   private Set disjointPairs;

   /**
    * Segment to a list of segment sets it was linked against through linkGroups; several
    * linkGroups calls append several sets.
    */
   private Map linkedSegments;

   /**
    * Both tables are rebuilt by buildSortedSegments after each ordering pass and read through
    * getSortedSegments and getSegmentsFor.
    */
   List sortedSegments; // Sorted list of segments
   Map segmentsByNode; // Connection segments for a particular connector segment

   /**
    * Nodes added with lockObject set; they stay out of nodeList and orderedObjects, so ordering,
    * bounds and cost never visit them as objects, only their segments as points.
    */
   List groupObjects;

   /**
    * Cleared by any change that may break the ordering; ensureOrdered recomputes only while this
    * is false.
    */
   private boolean orderingValid; // True if all nodes have order values

   /**
    * When false, ensureOrdered never recomputes, and readers get whatever tables were last built.
    */
   private boolean enabled;

   /**
    * Tolerance subtracted in checkSeparation's comparisons.
    */
   private double spacing;

   private double scale;

   private final boolean verifyEnabled = false;

   private final boolean traceEnabled = false;
   /**
    * Name of the innermost operation started through runOperation; every new order and bundle
    * constraint goes to the list under this name.
    */
   private String currentOperation;

   /**
    * Names of nested operations, innermost last; popOperation restores the one below.
    */
   private LinkedList operationStack;

   public RoutingDiagram(Router router) {
      // These counters are static and shared, so building a diagram resets them for all code using
      // BaseSegment and DiagramObject; computeCost folds ids into its result, so cost depends on
      // creation order since this reset.
      BaseSegment.nextId = 0;
      DiagramObject.nextId = 0;
      this.rootObject = null;
      objectIndex = new HashMap(100);
      rootSet = new HashSet(5);
      rootList = new ArrayList(5);
      components = new HashSet();
      horizontalAnchor = null;
      verticalAnchor = null;
      pointList = new ArrayList();
      pointIndex = new HashMap();
      nodeList = new ArrayList();
      edgeList = new ArrayList();
      orderedObjects = new ArrayList();
      pointSet = new HashSet();
      namedOrders = new HashMap();
      orderLists = new ArrayList();
      namedBundles = new HashMap();
      bundleLists = new ArrayList();
      constraintPairs = new ArrayList();
      alignments = new ArrayList();
      pairIndex = new PairIndex();
      orderingValid = true;
      sortedSegments = new ArrayList();
      segmentsByNode = new HashMap();
      groupObjects = new ArrayList();
      disjointPairs = new HashSet();
      linkedSegments = new HashMap();
      operationStack = new LinkedList();
      currentOperation = "Default operation";
      spacing = 0.01;
      scale = 1.0;
      enabled = true;
      this.router = router;
   }

   /**
    * addNodeWithOptions climbs host links until it meets rootObject or an already-added shape, so
    * the root must be set before nodes whose host chain ends at it, or the null-host assertion
    * fires.
    */
   public void setRoot(NodeShape root) {
      rootObject = root;
      addNodeWithOptions(rootObject, true, false);
   }

   public Router getRouter() {
      return router;
   }

   public NodeShape getRoot() {
      return rootObject;
   }

   public final List getOrderedObjects() {
      return orderedObjects;
   }

   public final List getGroupObjects() {
      return groupObjects;
   }

   public final List getEdges() {
      return edgeList;
   }

   public final List getNodes() {
      return nodeList;
   }

   /**
    * containsValue walks every entry, so this and the add methods that call it cost time linear in
    * the number of objects.
    */
   public boolean containsObject(DiagramObject obj) {
      return objectIndex.containsValue(obj);
   }

   public boolean containsKey(Object key) {
      return objectIndex.containsKey(key);
   }

   public Shape getObject(Object key) {
      return (Shape) objectIndex.get(key);
   }

   public final List getConstraints() {
      return constraintPairs;
   }

   public final List getAlignments() {
      return alignments;
   }

   public boolean isConnected(BaseSegment p1, BaseSegment p2) {
      return pairIndex.containsPair(p1, p2);
   }

   public final double getSpacing() {
      return spacing;
   }

   public final void setSpacing(double value) {
      spacing = value;
   }

   public double getScale() {
      return scale;
   }

   public void setScale(double value) {
      scale = value;
   }

   public List getPoints() {
      return pointList;
   }

   /**
    * Lazily creates one Segment per attachment and registers it in pointList, pointIndex and
    * pointSet together; a second call with an equal key returns the first segment and adds
    * nothing.
    */
   public Segment getOrCreatePoint(Object attachment) {
      Segment result = null;
      result = (Segment) pointIndex.get(attachment);
      if (result == null) {
         result = new Segment();
         pointList.add(result);
         pointIndex.put(attachment, result);
         pointSet.add(result);
      }

      return result;
   }

   /**
    * A pair counts as unconstrained unless markDisjoint recorded it or p2 sits in any set linked
    * to p1. For example, after linkGroups({a}, {b, c}), isUnconstrained(a, c) is false, while
    * isUnconstrained(b, c) stays true because b and c were on the same side.
    */
   public boolean isUnconstrained(BaseSegment p1, BaseSegment p2) {
      boolean result = !disjointPairs.contains(new SegmentPair(p1, p2));
      if (result) {
         List wegit = (List) linkedSegments.get(p1);
         if (wegit != null &&!wegit.isEmpty()) {
            Iterator it = wegit.iterator();
            // The loop stops at the first linked set that holds p2, since result can only go from
            // true to false.
            while ((it.hasNext()) && result) {
               result &= !((Set) it.next()).contains(p2);
            }
         }
      }

      return result;
   }

   public boolean containsPoint(BaseSegment point) {
      return pointSet.contains(point);
   }

   public void markDisjoint(BaseSegment p1, BaseSegment p2) {
      disjointPairs.add(new SegmentPair(p1, p2));
   }

   /**
    * Both groups are copied into fresh sets, so later changes to the caller's collections have no
    * effect and duplicates collapse. Each member of one side then gets a reference to the other
    * side's set, and that one set object is shared by all members of the side.
    */
   public void linkGroups(Collection groupA, Collection groupB) {
      HashSet a = new HashSet(groupA);
      HashSet b = new HashSet(groupB);
      Iterator asegments = a.iterator();
      while (asegments.hasNext()) {
         BaseSegment segment = (BaseSegment) asegments.next();
         List set = getOrCreateLinkList(segment);
         set.add(b);
      }
      Iterator bsegments = b.iterator();
      while (bsegments.hasNext()) {
         BaseSegment segment = (BaseSegment) bsegments.next();
         List set = getOrCreateLinkList(segment);
         set.add(a);
      }

   }

   /**
    * Creates the per-segment link list on first use, sized for one set because most segments are
    * linked once.
    */
   private List getOrCreateLinkList(BaseSegment p1) {
      List result = (List) linkedSegments.get(p1);
      if (result == null) {
         result = new ArrayList(1);
         linkedSegments.put(p1, result);
      }
      return result;
   }

   /**
    * The anchor is chosen by orientation; the segment counts as a root segment if it is that
    * anchor or shares its non-null SegmentGroup. Before any anchor of that orientation exists the
    * answer is false.
    */
   public final boolean isRootSegment(BaseSegment segment) {
      BaseSegment root = horizontalAnchor;
      if (segment.isVertical()) {
         root = verticalAnchor;
      }
      boolean result = false;
      if (root != null) {
         result |= root == segment
                     || (segment.getConstraint() != null && root.getConstraint() == segment
                        .getConstraint());
      }
      return result;
   }

   /**
    * Two segments with no group never share a parent, even though their null groups are equal.
    */
   public final boolean sharesParent(BaseSegment p1, BaseSegment p2) {
      return (p1.getConstraint() != null && p1.getConstraint() == p2
         .getConstraint());
   }

   /**
    * Climbs host links until it meets a registered root; a shape that is itself a root returns at
    * once. Reaching a null host without finding a root trips the assertion.
    */
   public NodeShape findRoot(Shape shape) {
      while ((shape != null) && !rootSet.contains(shape)) {
         shape = shape.getHost();
      }
      TSSystem.tsAssert(shape != null);
      return (NodeShape) shape;
   }

   /**
    * Adds the edge's host chain first so containing nodes precede the edge in orderedObjects; an
    * edge already present returns false and changes nothing.
    */
   public boolean addEdge(EdgeShape obj) {
      boolean result = false;
      if (!containsObject(obj)) {
         TSSystem.tsAssert(obj.getHost() != null);
         addNodeWithOptions(obj.getHost(), false, false);
         orderingValid = false;
         edgeList.add(obj);
         orderedObjects.add(obj);
         objectIndex.put(obj.attachment, obj);
         orderingValid = false;
         result = true;
      }
      return result;
   }

   public boolean addNode(NodeShape obj, boolean root) {

      return addNodeWithOptions(obj, root, false);
   }

   /**
    * The recursion adds every missing ancestor before this node, so orderedObjects always lists
    * hosts before what they contain. Locked objects go to groupObjects and expose their segments
    * as points rather than as ordered objects.
    */
   public boolean addNodeWithOptions(NodeShape obj, boolean root,
      boolean lockObject) {
      boolean result = false;
      if (!containsObject(obj)) {
         // add only the parents that are not added before.
         if (obj != rootObject) {
            TSSystem.tsAssert(obj.getHost() != null);
            addNodeWithOptions(obj.getHost(), false, false);
         }

         orderingValid = false;
         if (lockObject) {
            groupObjects.add(obj);
            pointList.addAll(obj.getSegments());
            pointSet.addAll(obj.getSegments());
         }
         else {
            nodeList.add(obj);

            orderedObjects.add(obj);
         }

         objectIndex.put(obj.attachment, obj);
         if (root) {
            rootSet.add(obj);
            rootList.add(obj);
         }
         orderingValid = false;
         result = true;
      }
      return result;
   }

   public final boolean isRegistered(Shape obj) {
      return rootSet.contains(obj);
   }

   public final List getRootObjects() {
      return rootList;
   }

   /**
    * Current operation's list, created empty on first use by getOrderList.
    */
   private final List getDefaultOrderList() {
      return getOrderList(currentOperation);
   }

   /**
    * Creating a list here also appends it to orderLists, which fixes its place in
    * getAllOrderObjects and computeCost.
    */
   private final List getOrderList(String name) {
      List result = (List) namedOrders.get(name);
      if (result == null) {
         result = new ArrayList();
         orderLists.add(result);
         namedOrders.put(name, result);
      }
      return result;
   }

   private final List getDefaultBundleList() {
      return getBundleList(currentOperation);
   }

   private final List getBundleList(String name) {
      List result = (List) namedBundles.get(name);
      if (result == null) {
         result = new ArrayList();
         namedBundles.put(name, result);
         bundleLists.add(result);
      }
      return result;
   }

   /**
    * Empties the named list, creating it if absent, and forces a new ordering because constraints
    * were dropped.
    */
   public final void clearOrder(String operation) {
      List order = getOrderList(operation);
      order.clear();
      orderingValid = false;
   }

   /**
    * Keeps only constraints whose isHorizontal is false and drops the rest, then invalidates the
    * ordering.
    */
   public final void removeReverseOrder(String operation) {
      List order = getOrderList(operation);
      List rev = filterByFlag(order, false);
      order.clear();
      order.addAll(rev);
      orderingValid = false;
   }

   /**
    * Keeps only constraints whose isHorizontal is true and drops the rest, then invalidates the
    * ordering.
    */
   public final void removeForwardOrder(String operation) {
      List order = getOrderList(operation);
      List rev = filterByFlag(order, true);
      order.clear();
      order.addAll(rev);
      orderingValid = false;
   }

   /**
    * Builds a new list in source order, holding the constraints whose isHorizontal equals flag;
    * every element must be a RoutingConstraint or the cast fails.
    */
   private final List filterByFlag(List src, boolean flag) {
      List result = new ArrayList();
      Iterator it = src.iterator();
      while (it.hasNext()) {
         RoutingConstraint obj = (RoutingConstraint) it.next();
         if (obj.isHorizontal() == flag) {
            result.add(obj);
         }
      }
      return result;
   }

   /**
    * Unlike the order-list methods, the bundle-list methods leave orderingValid untouched.
    */
   public final void clearBundle(String operation) {
      List bundle = getBundleList(operation);
      bundle.clear();
   }

   /**
    * Keeps only bundle constraints whose isHorizontal is true.
    */
   public final void keepForwardBundle(String operation) {
      List bundle = getBundleList(operation);
      List temp = filterByFlag(bundle, true);
      bundle.clear();
      bundle.addAll(temp);
   }

   /**
    * Keeps only bundle constraints whose isHorizontal is false.
    */
   public final void keepReverseBundle(String operation) {
      List bundle = getBundleList(operation);
      List temp = filterByFlag(bundle, false);
      bundle.clear();
      bundle.addAll(temp);
   }

   /**
    * List.add always returns true here, so the check reduces to orderingValid. The ordering is
    * cleared only when both segments report the same fixed coordinate; otherwise it stays valid.
    */
   public final void addConstraint(BaseSegment p1, BaseSegment p2) {
      boolean added = constraintPairs.add(new OrderingConstraint(p1,p2));
      if (added && orderingValid) {
         if (p1.getFixed() == p2.getFixed()) {
            orderingValid = false;
         }
      }

   }

   /**
    * With enforceHorz, the first item's fixed value becomes the reference (NaN marks it unset) and
    * every later item must match it exactly; an empty group passes. The members are also
    * registered in pairIndex, so isConnected reports true for any two of them.
    */
   public final void addAlignment(AlignmentGroup group, boolean enforceHorz) {

      if (enforceHorz) {
         double actual = Double.NaN;

         Iterator it = group.getItems().iterator();
         while (it.hasNext()) {
            BaseSegment segment = (BaseSegment) it.next();
            if (Double.isNaN(actual)) {
               actual = segment.getFixed();
            }
            else {
               TSSystem.tsAssert(actual == segment.getFixed());
            }
         }
      }
      alignments.add(group);

      pairIndex.addGroup(group.getItems());
      orderingValid = false;
   }

   /**
    * The ordering is cleared only if the segments' current orders contradict the separation; equal
    * orders keep it valid.
    */
   public final void addSeparation(BaseSegment p1, BaseSegment p2, double min) {
      List objects = getDefaultOrderList();
      objects.add(new SeparationConstraint(p1, p2, min));

      if (orderingValid) {
         int test = p1.getOrder();
         if (test > p2.getOrder()) {
            orderingValid = false;
         }
      }
   }

   public final void addSeparationRange(BaseSegment p1, BaseSegment p2, double minimum,
      double maximum) {
      addSeparationRangeChecked(p1, p2, minimum, maximum, false);
   }

   /**
    * With enforcedGroups the pair is also recorded as an ordering constraint through
    * addConstraint, which requires a non-negative minimum.
    */
   public final void addSeparationRangeChecked(BaseSegment p1, BaseSegment p2,
      double minimum, double maximum, boolean enforcedGroups) {
      List objects = getDefaultOrderList();
      objects.add(new SeparationConstraint(p1, p2, minimum, maximum));

      if (enforcedGroups) {
         TSSystem.tsAssert(minimum >= 0);
         addConstraint(p1, p2);
      }

      // Invalidate the ordering if the new constraint contradicts it
      if (orderingValid) {
         int test = p1.getOrder();
         if (test > p2.getOrder()) {
            orderingValid = false;
         }
      }
   }

   /**
    * Records a position constraint in the current operation's list; neither this method nor
    * addPointOrder clears the ordering.
    */
   public final void addPointOrderReversed(double min, Segment pair,
      double max) {
      List objects = getDefaultOrderList();
      objects.add(new PositionConstraint(min,pair, max));

   }

   public final void addPointOrder(Segment pair, double min, double max) {
      List objects = getDefaultOrderList();
      objects.add(new PositionConstraint(pair, min, max));
   }

   /**
    * Bundle constraints go to the current operation's bundle list, and none of the bundle methods
    * touches orderingValid.
    */
   public final void addBundleAnchor(Segment pair, double min, double max) {
      List objects = getDefaultBundleList();
      objects.add(new BundleAnchorConstraint(pair, min, max));
   }

   public final void addBundleSpacing(BaseSegment p1, BaseSegment p2, double minimum,
      double maximum) {
      List objects = getDefaultBundleList();
      objects.add(new BundleSpacingConstraint(p1, p2, minimum, maximum));
   }

   public final void addBundleConstraint(BaseSegment p1, BaseSegment p2, double min) {
      List objects = getDefaultBundleList();
      objects.add(new BundleSeparationConstraint(p1, p2, min));
   }

   public final void addBundleOrder(BaseSegment p11, BaseSegment p12, BaseSegment p21, BaseSegment p22,
      double min) {
      List objects = getDefaultBundleList();
      objects.add(new BundleOrderConstraint(p11, p12, p21, p22, min));
   }

   /**
    * Concatenates every operation's order list in the order the lists were first created.
    */
   public final List getAllOrderObjects() {
      List result = new ArrayList();
      Iterator it = orderLists.iterator();
      while (it.hasNext()) {
         List objects = (List) it.next();
         result.addAll(objects);
      }
      return result;
   }

   /**
    * The horz flag selects vertical segments and vert selects horizontal ones. ensureOrdered runs
    * before sorting, so the result is sorted under an up-to-date ordering.
    */
   public final List collectSegments(boolean horz, boolean vert) {
      List result = new ArrayList();
      Iterator csiter = this.getOrderedObjects().iterator();
      while (csiter.hasNext()) {
         Shape obj = (Shape) csiter.next();
         Iterator segments = obj.getSegments().iterator();
         while (segments.hasNext()) {
            BaseSegment segment = (Segment) segments.next();
            if ((segment.isVertical() && horz)
                        || (segment.isHorizontal() && vert)) {
               result.add(segment);
            }
         }
      }
      // When this call triggers computeOrdering, the nested call back into this method sees
      // orderingValid already set, so it does not recurse again.
      ensureOrdered();
      Collections.sort(result, new SegmentComparator());
      return result;
   }

   /**
    * Segments of the ordered objects in object order, unsorted; group-object segments are not
    * included.
    */
   final List collectAllPoints() {
      List result = new ArrayList();

      Iterator objects = this.getOrderedObjects().iterator();
      while (objects.hasNext()) {
         Shape obj = (Shape) objects.next();
         result.addAll(obj.getSegments());
      }
      return result;
   }

   /**
    * Concatenates every operation's bundle list in the order the lists were first created.
    */
   public final List getAllBundleObjects() {
      List result = new ArrayList();
      Iterator it = bundleLists.iterator();
      while (it.hasNext()) {
         List objects = (List) it.next();
         result.addAll(objects);
      }
      return result;
   }

   /**
    * The first segment of each orientation becomes the anchor. Later segments join the anchor's
    * group, creating a two-member group when neither has one. Two different groups are merged,
    * with the smaller absorbed. For example, if the anchor is ungrouped and the segment has none,
    * a new group {segment, anchor} is added to components.
    */
   public final void linkPoint(Segment segment) {
      Segment obj = horizontalAnchor;
      if (segment.isVertical()) {
         obj = verticalAnchor;
      }
      if (obj == null) {
         if (segment.isVertical()) {
            verticalAnchor = segment;
         }
         else {
            horizontalAnchor = segment;
         }
      }
      else if (obj.getConstraint() == null) {
         // An ungrouped anchor is pulled into the segment's existing group.
         if (segment.getConstraint() != null) {
            segment.getConstraint().add(obj);
         }
         else {
            SegmentGroup group = new SegmentGroup();
            group.add( segment);
            group.add( obj);
            getComponents().add(group);
         }
      }
      else if (segment.getConstraint() == null) {
         obj.getConstraint().add(segment);
      }
      else if (obj.getConstraint() != segment.getConstraint()) {
         // We already had both groups?
         SegmentGroup g1 = obj.getConstraint();
         SegmentGroup g2 = segment.getConstraint();
         // Swapping keeps the absorbed group the smaller one, so absorb moves fewer members.
         if (g1.size() < g2.size()) {
            SegmentGroup temp = g1;
            g1 = g2;
            g2 = temp;
         }
         g1.absorb(g2);
         // The absorbed group is dropped from components so it is not counted twice.
         getComponents().remove(g2);
      }
   }

   public final Set getComponents() {
      return components;
   }

   /**
    * Collects the distinct groups of the given segments and keeps the largest, taking the first
    * one met on ties. The other groups are absorbed into it, and every ungrouped segment is added.
    * If none of the segments has a group, they form a new group together.
    */
   private final void mergeGroups(List segments) {
      List groups = new ArrayList();
      Set found = new HashSet();

      SegmentGroup biggest = null;
      Iterator it = segments.iterator();
      while (it.hasNext()) {
         BaseSegment segment = (Segment) it.next();
         if (segment.getConstraint() != null) {
            if (!found.contains(segment.getConstraint())) {
               found.add(segment.getConstraint());
               groups.add(segment.getConstraint());
            }
            if ((biggest == null || biggest.size() < segment
               .getConstraint().size())) {
               biggest = segment.getConstraint();
            }
         }
      }
      if (biggest == null) {
         // Create a new entry
         SegmentGroup thewegit = new SegmentGroup();
         thewegit.addAll(segments);
         this.components.add(thewegit);
      }
      else {
         // Merge the rest of the groups
         it = groups.iterator();
         while (it.hasNext()) {
            SegmentGroup next = (SegmentGroup) it.next();

            if (next != biggest) {
               biggest.absorb(next);

               components.remove(next);
            }
         }
         // Add all of the unlinked elements
         it = segments.iterator();
         while (it.hasNext()) {
            Segment p = (Segment) it.next();
            if (p.getConstraint() == null) {
               biggest.add(p);
            }
            else {
               // After absorb, every grouped segment is expected to report the surviving group;
               // the assertion checks this.
               TSSystem.tsAssert(p.getConstraint() == biggest);
            }
         }

         found.clear();
         groups.clear();
      }
   }

   /**
    * Links two segments by passing them to linkSegments as a two-element list.
    */
   public final void addLinkedPair(BaseSegment obj, BaseSegment obj2) {
      List temp = new ArrayList(2);
      temp.add(obj);
      temp.add(obj2);

      this.linkSegments(temp);
   }

   // Add a group of linked segments

   public final void linkSegments(List segments) {

      if (segments.size() > 1) {
         List vert = new ArrayList();
         List horz = new ArrayList();
         // Sort them into horizontal and vertical groups
         Iterator it = segments.iterator();
         while (it.hasNext()) {
            BaseSegment segment = (Segment) it.next();
            if (segment.isVertical()) {
               horz.add(segment);
            }
            else {
               vert.add(segment);
            }
         }
         // Merge the groups
         if (horz.size() > 1) {
            this.mergeGroups(horz);
         }
         if (vert.size() > 1) {
            this.mergeGroups(vert);
         }
      }
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void setEnabled(boolean value) {
      enabled = value;
   }

   /**
    * Copies each segment's root list from getEdgeMap into a set, so a root named twice for one
    * segment collapses to one entry.
    */
   public Map getPointAssignments(EdgeShape segment) {
      Map map = getEdgeMap(segment);
      Map result = new HashMap();

      Iterator segments = segment.getSegments().iterator();
      while (segments.hasNext()) {
         BaseSegment point = (BaseSegment) segments.next();
         List mapped = (List) map.get(point);
         result.put(point, new HashSet(mapped));
      }

      return result;
   }

   /**
    * Tries the route through the edge's intermediate segment list first, then only from start to
    * end. If both fail, every segment is mapped to one shared list holding just the edge's own
    * root.
    */
   public Map getEdgeMap(EdgeShape segment) {
      Map map = computeRouteMap(segment, true);
      if (map == null) {
         map = computeRouteMap(segment, false);
         if (map == null) {

            map = new HashMap(2);
            List list = new ArrayList();
            list.add(findRoot(segment));

            Iterator segments = segment.getSegments().iterator();
            while (segments.hasNext()) {
               map.put(segments.next(), list);
            }
         }
      }
      return map;
   }

   /**
    * Builds a chain of root nodes, called sections, that the edge must cross: up from the start
    * owner's root to the junction, then down to each later point's root. It then walks the
    * segments, moving to the next section each time a segment leaves the current one. For example,
    * a start in child A and an end in sibling B under root R give sections A, R, B. Returns null
    * if the segments run out before all sections are reached.
    */
   public Map computeRouteMap(EdgeShape segment, boolean includeSegmentList) {
      NodeShape root = findRoot(segment);

      TSPoint start = new TSPoint();
      TSPoint end = new TSPoint();
      // Calculate the objects that each segment crosses
      // -- Anything intersects the interior of the node
      LinkedList sections = new LinkedList();

      // Used for keeping track of the edges that we've discovered (to avoid
      // looping)
      Set discovered = new HashSet();
      // Mark exclusion zone
      discovered.add(root);

      DiagramObject prev;
      // First find the path to the root from the first point
      {
         Shape start_point = segment.getStartPoint().getOwner();
         DiagramObject owner = findRoot(start_point);
         prev = owner;
         // Marks every root from the start owner up to the edge's root as discovered; only the
         // start owner's root is placed in sections.
         while (!discovered.contains(owner)) {
            discovered.add(owner);
            owner = findRoot((Shape) owner.getHost());
         }
         sections.addLast(prev);
      }
      // Find the path to the root from the intermediate points
      List points = new ArrayList();
      // Intermediate owners are used only when includeSegmentList is set; the end point's owner
      // always comes last.
      if (includeSegmentList) {
         if (segment.getSegmentList() != null
                     && segment.getSegmentList().size() > 0) {
            points.addAll(segment.getSegmentList());
         }
      }
      points.add(segment.getEndPoint().getOwner());

      Iterator it = points.iterator();
      while (it.hasNext()) {
         Shape points2 = (Shape) it.next();
         DiagramObject owner = findRoot(points2);
         LinkedList list = new LinkedList();
         DiagramObject curr = owner;
         // Climbs from this point's root until it meets a discovered root, which is the junction.
         // The path is kept top-down by adding each root at the front.
         while (!discovered.contains(curr)) {
            list.addFirst(curr);
            discovered.add(curr);
            curr = findRoot((Shape) curr.getHost());
         }
         // Curr is the junction point
         NodeShape junction = (NodeShape) curr;

         // Unwind
         curr = prev;
         // Walks back up from the previous point's root to the junction, un-discovering each root
         // left behind and appending each ancestor, the junction included, to sections.
         while (curr != junction) {
            discovered.remove(curr);
            curr = (NodeShape) findRoot((Shape) curr.getHost());
            sections.addLast(curr);
         }
         // List the new items at the end
         sections.addAll(list);
         discovered.addAll(list);
         prev = owner;
      }

      // iterate through the list of segments
      Iterator iter = segment.getSegments().iterator();
      // startRoot is the root the current run of segments lies in, and endRoot is the next root to
      // reach; sections then holds the roots after that.
      NodeShape startRoot = (NodeShape) sections.removeFirst();
      NodeShape endRoot = null;
      if (!sections.isEmpty()) {
         endRoot = (NodeShape) sections.getFirst();
         sections.removeFirst();
      }
      Set passedNodes = new HashSet(2);
      // mark elements as being invalid
      Set affectedNodes = new HashSet(2);
      // map each segment of the edge to it's constituent list
      LinkedList segmentRoots = new LinkedList();
      // List of segment lists corresponding to the root positions
      LinkedList segmentLists = new LinkedList();
      // Current segment
      LinkedList segmentList = new LinkedList();
      boolean success = true;
      while (iter.hasNext() && success) {
         // Process the segments
         BaseSegment lineSegment = (Segment) iter.next();
         // reset data
         passedNodes.clear();
         affectedNodes.clear();
         // Each segment is added to the current run before testing, so the segment that crosses a
         // boundary ends the old run and also starts the new one.
         segmentList.add(lineSegment);
         lineSegment.fillStartPoint(start);
         lineSegment.fillEndPoint(end);
         // case 1, start at the initial node and move in until
         // passing the segment or passing the end point
         boolean foundRoot = startRoot != null;
         // Keeps advancing while this segment still passes out through startRoot's end or in
         // through endRoot's start; one segment can cross several boundaries in this loop.
         while (foundRoot
                     && ((startRoot.isOutsideEnd(lineSegment) && !passedNodes
                        .contains(startRoot)) || (endRoot != null
                        && endRoot.isOutsideStart(lineSegment) && !passedNodes
                        .contains(endRoot)))) {
            foundRoot = false;
            // Case 2, start at the next node and move in until
            // passing the segment or passing the end point
            if (endRoot != null
                        && endRoot.getHost() != null
                        && startRoot == findRoot((Shape) endRoot.getHost())
                        && (endRoot.isOutsideStart(lineSegment) && !passedNodes
                           .contains(endRoot))) {
               affectedNodes.add(startRoot);
               foundRoot = true;
            }
            // Case 3, move out of the start node
            else if (startRoot.isOutsideEnd(lineSegment)
                        && startRoot.getHost() != null) {
               NodeShape host = findRoot((Shape) startRoot.getHost());
               TSSystem.tsAssert(host != null);

               passedNodes.add(startRoot);
               // Moving out into the host succeeds only when that host is the next expected root.
               if (endRoot == host) {
                  foundRoot = true;
               }
               else if (affectedNodes.contains(host)) {
                  // Trouble? We hit something from this segment, and then later fix it. So, go back through and
            	  // fix up the stack and try again.
                  while (startRoot != host){
                     affectedNodes.remove(startRoot);
                     // Back up one item
                     sections.addFirst(endRoot);
                     endRoot = startRoot;
                     // Remove entry
                     LinkedList toCopy = (LinkedList)segmentLists.removeLast();
                     TSSystem.tsAssert(toCopy.getLast() == segmentList.getFirst());
                     toCopy.removeLast();
                     while (!toCopy.isEmpty()){
                        segmentList.addFirst(toCopy.removeLast());
                     }
                     // Loop again
                     startRoot = (NodeShape) segmentRoots.removeLast();
                  }
               }
            }
            // Successfully walked the segment?
            if (foundRoot) {
               segmentRoots.addLast(startRoot);
               segmentLists.addLast(segmentList);
               // Start fresh
               startRoot = endRoot;
               // and segment
               segmentList = new LinkedList();
               segmentList.add(lineSegment);

               if (!sections.isEmpty()) {
                  endRoot = (NodeShape) sections.getFirst();
                  sections.removeFirst();
               }
               else {
                  // No other compartments; aim for the child
                  endRoot = null;

               }
            }
         }
      }

      // Check for success

      segmentRoots.addLast(startRoot);
      segmentLists.addLast(segmentList);
      if (endRoot != null) {
         success = false;
      }

      Map result = null;
      // Replays the roots and runs in parallel. Each segment is mapped to the root of its run, and
      // when the run ends on this segment, also to every following root whose run begins with it.
      // For example, a segment that crosses from A into R maps to [A, R].
      if (success) {
         result = new HashMap(segment.getSegments().size());

         Iterator eroots = segmentRoots.iterator();
         Iterator works = segmentLists.iterator();

         NodeShape walker = (NodeShape) eroots.next();
         Iterator walkerSegments = ((List) works.next()).iterator();
         it = segment.getSegments().iterator();
         while (it.hasNext()) {
            BaseSegment point = (BaseSegment) it.next();
            TSSystem.tsAssert(walkerSegments.next() == point);
            TSSystem.tsAssert(walker != null);

            LinkedList list = new LinkedList();
            result.put(point, list);
            list.addLast(walker);
            while (!walkerSegments.hasNext() && walker != null) {
               if (eroots.hasNext()) {
                  // Swap pointers
                  walker = (NodeShape) eroots.next();
                  walkerSegments = ((List) works.next()).iterator();
                  list.addLast(walker);
                  // The first point should denote a new segment
                  TSSystem.tsAssert(walkerSegments.next() == point);
               }
               else {
                  TSSystem.tsAssert(!walkerSegments.hasNext());
                  walker = null;

               }
            }
         }
         TSSystem.tsAssert(!walkerSegments.hasNext());
      }
      return result;
   }

   /**
    * Gives every root the segments it must consider. A box adds its own segments to its root, and
    * a box that is itself a registered root also adds them to its host's root. An edge segment
    * goes to each root its getEdgeMap entry names, and temp makes sure each root gets a segment
    * only once.
    */
   public final Map getSegmentMap() {
      Map result = new HashMap(rootSet.size());

      Map temp = new HashMap(rootSet.size());
      Iterator it = this.rootList.iterator();
      while (it.hasNext()) {
         NodeShape root = (NodeShape) it.next();
         result.put(root, new ArrayList());
         temp.put(root, new HashSet());
      }
      Iterator obsIt = getOrderedObjects().iterator();
      while (obsIt.hasNext()) {
         Shape obs = (Shape) obsIt.next();
         NodeShape root = findRoot(obs);
         // result.get never misses, because findRoot only returns members of rootSet and rootList
         // is filled alongside it.
         if (obs.isBox()) {
            ((List) result.get(root)).addAll(obs.getSegments());
            if (isRegistered(obs)) {
               if (obs.getHost() != null) {
                  root = findRoot((Shape) obs.getHost());
                  ((List) result.get(root)).addAll(obs.getSegments());
               }
            }
         }
         else {
            // Add the component segments
            EdgeShape edge = (EdgeShape) obs;

            Map map = getEdgeMap(edge);
            TSSystem.tsAssert(map != null);

            Iterator segIter = edge.getSegments().iterator();
            while (segIter.hasNext()) {
               Segment segment = (Segment) segIter.next();
               Iterator nodes = ((List) map.get(segment)).iterator();
               while (nodes.hasNext()) {
                  NodeShape node = (NodeShape) nodes.next();

                  List nresult = (List) result.get(node);
                  Set ntemp = (Set) temp.get(node);
                  if (!ntemp.contains(segment)) {
                     nresult.add(segment);
                     ntemp.add(segment);
                  }
               }
            }
         }
      }
      return result;
   }

   /**
    * With fewer than two nodes (the root included) the bounds are an empty rectangle at the
    * origin. Otherwise infinite sentinels are shrunk to fit every non-root node, widened by its
    * margins when it is a MarginShape, plus both ends of every edge segment.
    */
   public TSRect getBounds() {
      TSRect result;
      if (nodeList.size() < 2) {
         result = new TSRect(0.0,  0.0,  0.0,
                     0.0);
      }
      else {
         TSPoint temp = new TSPoint();
         result = new TSRect(0.0,  0.0,  0.0,  0.0);
         result.setLeft(Double.POSITIVE_INFINITY);
         result.setBottom(Double.POSITIVE_INFINITY);
         result.setRight(Double.NEGATIVE_INFINITY);
         result.setTop(Double.NEGATIVE_INFINITY);

         Iterator it = nodeList.iterator();
         while (it.hasNext()) {
            NodeShape obj = (NodeShape) it.next();
            if (obj != rootObject) {
               double left = obj.getLeftX();
               double right = obj.getRightX();
               double bottom = obj.getBottomY();
               double top = obj.getTopY();

               if (obj instanceof MarginShape) {
                  MarginShape tobj = (MarginShape) obj;
                  left -= tobj.leftMargin;
                  right += tobj.rightMargin;
                  bottom -= tobj.bottomMargin;
                  top += tobj.topMargin;
               }
               result.merge(left,  bottom,  right,  top);
            }
         }

         it = edgeList.iterator();
         while (it.hasNext()) {
            // Each edge in edgeList is cast to DiagramEdge here, so an edge of any other EdgeShape
            // type fails this cast.
            DiagramEdge edge = (DiagramEdge) it.next();

            Iterator wit = edge.getSegments().iterator();
            while (wit.hasNext()) {
               BaseSegment segment = (BaseSegment) wit.next();
               segment.fillStartPoint(temp);
               result.merge(temp);
               segment.fillEndPoint(temp);
               result.merge(temp);
            }
         }
      }
      return result;
   }

   /**
    * Returns true only when this call actually recomputed the ordering; a disabled diagram always
    * returns false.
    */
   public boolean ensureOrdered() {
      boolean result = false;
      if (!orderingValid && enabled) {
         computeOrdering();
         result = true;
      }
      return result;
   }

   /**
    * Runs the general ordering, then the bundle ordering over all ordered-object segments with the
    * alignment groups, checking the ordering after each pass. orderingValid is set before
    * buildSortedSegments, so that method's own ensureOrdered calls do not recurse.
    */
   public void computeOrdering() {
      // Order everything
      LayoutAlgorithm runner = new OrderingAlgorithm();
      runner.setInput(new OrderingInput(this));
      runner.run();
      TSSystem.tsAssert(this.checkOrdering(), "Normal ordering created bad ordering");
      BundleOrdering xplorer = new BundleOrdering();
      xplorer.setNodes(collectAllPoints());
      xplorer.setBundles(alignments);
      xplorer.order();
      TSSystem.tsAssert(this.checkOrdering(), "Bundle ordering created bad ordering");
      orderingValid = true;
      buildSortedSegments();
      // Make consistent with the ordering
      refreshNodes();
   }

   /**
    * Forces the next ensureOrdered call to recompute, even when no tracked change cleared the
    * flag.
    */
   public void invalidate() {
      orderingValid = false;
   }

   /**
    * Both orientations are collected and sorted, then the connectors are listed and the segments
    * attached to each connector are indexed.
    */
   public void buildSortedSegments() {
      List element = collectSegments(true, true);
      collectConnectors(element);
      checkNodes(element);
   }

   /**
    * Sorts the caller's list in place by getOrder ascending. Collections.sort is stable, so ties
    * keep their earlier sequence. sortedSegments then receives each connector the first time a
    * connection segment of a connection owner names it, so connectors appear in the order of their
    * first referencing segment.
    */
   public final void collectConnectors(List nodes) {

      sortedSegments.clear();

      Collections.sort(nodes, new Comparator() {

         public int compare(Object o1, Object o2) {
            int order = 0;
            int first = ((Segment) o1).getOrder();
            int second = ((Segment) o2).getOrder();
            if (first != second) {
               if (first < second) {
                  order = -1;
               }
               else {
                  order = +1;
               }
            }
            return order;
         }
      });

      Set done = new HashSet();
      Iterator segments = nodes.iterator();
      while (segments.hasNext()) {
         BaseSegment segment = (BaseSegment) segments.next();
         if (segment.getOwner().isConnection()
                     && segment.isConnectionSegment()) {

            BaseSegment end1 = segment.getStartConnector();
            BaseSegment end2 = segment.getEndConnector();
            if ((end1 != null) && !done.contains(end1)) {
               done.add(end1);
               sortedSegments.add(end1);
            }
            if ((end2 != null) && !done.contains(end2)) {
               done.add(end2);
               sortedSegments.add(end2);
            }
         }
      }

   }

   /**
    * Starts from an empty table with one empty list per connector in sortedSegments, then appends
    * each connection segment to the lists of its start and end connectors in the order of nodes. A
    * connector missing from sortedSegments trips the assertion, so this expects the same list just
    * passed to collectConnectors.
    */
   private void checkNodes(List nodes) {
      ensureOrdered();
      // Build the linked groups
      segmentsByNode.clear();
      // Build the group entries
      Iterator it = sortedSegments.iterator();
      while (it.hasNext()) {
         BaseSegment entry = (BaseSegment) it.next();
         Vector data = new Vector();
         segmentsByNode.put(entry, data);
      }
      // Fill in the group entries
      Iterator segments = nodes.iterator();
      while (segments.hasNext()) {
         BaseSegment segment = (BaseSegment) segments.next();
         if (segment.getOwner().isConnection()
                     && segment.isConnectionSegment()) {
            BaseSegment end1 = segment.getStartConnector();
            BaseSegment end2 = segment.getEndConnector();
            if (end1 != null) {
               List l = (List) segmentsByNode.get(end1);
               TSSystem.tsAssert(l != null,
                           "connection segmet has not connected segment list.");
               l.add(segment);
            }
            if (end2 != null) {
               List l = (List) segmentsByNode.get(end2);
               TSSystem.tsAssert(l != null,
                           "connection segmet has not connected segment list.");
               l.add(segment);
            }
         }
      }
   }

   /**
    * Each node recomputes its depth once the new ordering is in place.
    */
   public void refreshNodes() {
      Iterator it = nodeList.iterator();
      while (it.hasNext()) {
         NodeShape obj = (NodeShape) it.next();
         obj.updateDepth();
      }
   }

   public final List getSortedSegments() {
      ensureOrdered();

      return sortedSegments;
   }

   /**
    * Segments attached to the given connector. Anything that is not a connector gets the shared
    * immutable empty list, so callers must not add to the result.
    */
   public final List getSegmentsFor(BaseSegment segment) {
      ensureOrdered();
      List result = (List) segmentsByNode.get(segment);
      if (result == null) {
         result = Collections.EMPTY_LIST;
      }

      return result;
   }

   /**
    * New constraints are filed under this name until the matching popOperation.
    */
   private final void pushOperation(String next) {
      currentOperation = next;
      this.operationStack.addLast(currentOperation);
   }

   /**
    * Returns the name of the operation being ended and restores the one below it, falling back to
    * the default name when the stack empties.
    */
   private final String popOperation() {
      TSSystem.tsAssert(!operationStack.isEmpty());
      String result = currentOperation;
      operationStack.removeLast();
      if (!operationStack.isEmpty()) {
         currentOperation = (String) operationStack.getLast();
      }
      else {
         currentOperation = "Default operation";
      }
      return result;
   }

   /**
    * Constraints the operation records while accepts runs go to the lists named after it; two
    * operations with the same name share those lists.
    */
   public boolean runOperation(RoutingOperation operation) {
      pushOperation(operation.getName());
      boolean result = operation.accepts(this);
      TSSystem.tsAssert(popOperation() == operation.getName());
      return result;
   }

   /**
    * Sums ids, orders, fixed positions and constraint data, each weighted by a running index, so
    * small changes in order change the total. Magnitudes of 10000 or more are left out. For
    * example, an object with id 3 at index 0 adds 0; its segment with id 5, fixed value 4 and
    * order 7 then adds 5*1*2 = 10 and, after the index moves to 2, 7*2 = 14.
    */
   public double computeCost() {
      // Calculate the "cost" of this ordering as a way of comparing slightly
      // different orders.
      double result = 0;
      int index = 0;
      Iterator it = orderedObjects.iterator();
      while (it.hasNext()) {
         DiagramObject obj = (Shape) it.next();
         result += (obj.getId() * index);
         index++;
         Iterator wit = obj.getSegments().iterator();
         while (wit.hasNext()) {
            BaseSegment segment = (BaseSegment) wit.next();
            if (Math.abs(segment.getFixed()) < 10000) {
               result += segment.getId() * index
                           * Math.sqrt(Math.abs(segment.getFixed()));
            }
            index++;
            result += segment.getOrder() * index;
         }

      }

      it = orderLists.iterator();
      while (it.hasNext()) {
         List constraints = (List) it.next();
         Iterator wit = constraints.iterator();
         while (wit.hasNext()) {
            RoutingConstraint constraint = (RoutingConstraint) wit.next();

            // A separation adds both segment ids and its bounded min and max; a shape constraint
            // adds its shape id; any other constraint adds the index, doubled when horizontal.
            if (constraint instanceof SeparationConstraint) {
               SeparationConstraint sr = (SeparationConstraint) constraint;
               result += sr.getFirst().getId() * index;
               index++;
               result += sr.getSecond().getId() * index;
               if (Math.abs(sr.getMax()) < 10000) {
                  result += sr.getMax() * index;
               }
               if (Math.abs(sr.getMin()) < 10000) {
                  result += sr.getMin() * index;
               }
            }
            else if (constraint instanceof ShapeConstraint) {
               result += ((ShapeConstraint) constraint).getShape().getId() * index;
               index++;
            }
            else if (constraint.isHorizontal()) {
               result += index * 2;
            }
            else {
               result += index;
            }
            index++;
         }
      }
      it = bundleLists.iterator();
      while (it.hasNext()) {
         List constraints = (List) it.next();
         Iterator wit = constraints.iterator();
         while (wit.hasNext()) {
            RoutingConstraint constraint = (RoutingConstraint) wit.next();

            if (constraint instanceof PairConstraint) {
               PairConstraint sr = (PairConstraint) constraint;
               result += sr.getFirst().getId() * index;
               index++;
               result += sr.getSecond().getId() * index;
            }
            else if (constraint instanceof ShapeConstraint) {
               result += ((ShapeConstraint) constraint).getShape().getId() * index;
               index++;
            }
            else if (constraint.isHorizontal()) {
               result += index * 2;
            }
            else {
               result += index;
            }
            index++;
         }
      }

      // constraintPairs entries are cast to OrderingConstraint, which holds for the entries
      // addConstraint creates.
      it = constraintPairs.iterator();
      while (it.hasNext()) {
         PairConstraint pair = (OrderingConstraint) it.next();
         result += pair.getFirst().getId() * index;
         index++;
         result += pair.getSecond().getId() * index;
         index++;
      }
      it = rootList.iterator();
      while (it.hasNext()) {
         NodeShape root = (NodeShape) it.next();
         result += root.getId() * index;
         index++;
      }
      return result;
   }

   /**
    * Asserts that every node and every edge reports valid segments.
    */
   public void checkNodesValid() {
      Iterator it = nodeList.iterator();
      while (it.hasNext()) {
         NodeShape node = (NodeShape) it.next();
         TSSystem.tsAssert(node.hasValidSegments());
      }
      it = edgeList.iterator();
      while (it.hasNext()) {
         EdgeShape edge = (EdgeShape) it.next();
         TSSystem.tsAssert(edge.hasValidSegments());
      }
   }

   /**
    * Every recorded ordering constraint must have its first segment ordered no later than its
    * second.
    */
   public void checkConstraints() {
      Iterator it = getConstraints().iterator();
      while (it.hasNext()) {
         PairConstraint constraint = (OrderingConstraint) it.next();
         BaseSegment first = constraint.getFirst();
         BaseSegment second = constraint.getSecond();

         TSSystem.tsAssert(first.getOrder() <= second.getOrder());
      }
   }

   /**
    * Builds a graph with one node per constrained segment and one edge per ordering constraint.
    * The map links each segment and its node both ways, and each edge to its constraint. The check
    * then asserts that every edge component GraphTraversal reports holds exactly one edge.
    */
   public void checkAcyclic() {

      TSGraph graph = new TSGraph();
      Map map = new HashMap();

      Iterator it = this.getConstraints().iterator();
      while (it.hasNext()) {
         Object o = it.next();
         Segment p1 = ((PairConstraint) o).getFirst();
         Segment p2 = ((PairConstraint) o).getSecond();
         TSNode v1 = null;
         if (map.containsKey(p1)) {
            v1 = (TSNode) map.get(p1);
         }
         else {
            v1 = graph.addNode();
            map.put(p1, v1);
            map.put(v1, p1);
         }

         TSNode v2 = null;
         if (map.containsKey(p2)) {
            v2 = (TSNode) map.get(p2);
         }
         else {
            v2 = graph.addNode();
            map.put(p2, v2);
            map.put(v2, p2);
         }
         if (v1 != null && v2 != null) {
            map.put(graph.addEdge(v1, v2), o);
         }
      }

      GraphTraversal traverse = new GraphTraversal();
      GraphTraversalInput input = new GraphTraversalInput(graph);
      GraphTraversalOutput out = new GraphTraversalOutput();

      traverse.setInput(input);
      traverse.setOutput(out);
      traverse.traverse();

      it = out.getEdgeComponents().iterator();
      while (it.hasNext()) {
         List item = (List) it.next();
         TSSystem.tsAssert(item.size() == 1);
      }
   }

   /**
    * Checks edges and nodes in object order and stops at the first failure, asserting as it goes;
    * an empty diagram passes.
    */
   public boolean checkOrdering() {
      boolean result = true;
      Iterator nit = orderedObjects.iterator();
      if (nit.hasNext()) {
         while (result && nit.hasNext()) {
            DiagramObject obj = (DiagramObject) nit.next();
            if (obj.isConnection()) {
               result = checkEdgeOrder((EdgeShape) obj);
               TSSystem.tsAssert(result);
            }
            else {
               result = checkNodeOrder((NodeShape) obj);
               TSSystem.tsAssert(result);
            }
         }
      }
      return result;
   }

   /**
    * Every segment's start order must be strictly below its end order; once one fails, the result
    * stays false for the rest of the loop.
    */
   public boolean checkEdgeOrder(EdgeShape obj) {
      boolean result = true;
      Iterator it = obj.getSegments().iterator();
      while (it.hasNext()) {
         BaseSegment segment = (BaseSegment) it.next();
         result &= segment.getStartOrder() < segment.getEndOrder();
         TSSystem.tsAssert(result);
      }
      return result;
   }

   /**
    * Left must be strictly before right and bottom strictly before top in the ordering, so a node
    * whose opposite sides share an order fails.
    */
   public boolean checkNodeOrder(NodeShape obj) {
      return (obj.getLeftSegment().getOrder() < obj.getRightSegment()
                  .getOrder())
                  && (obj.getBottomSegment().getOrder() < obj
                     .getTopSegment().getOrder());
   }

   /**
    * Asserts that fixed positions meet the position and separation constraints within the spacing
    * tolerance. For example, with spacing 0.01, a first segment at 2 and a minimum of 3, a second
    * segment at 4.995 passes because 2 + 3 - 0.01 = 4.99 is not above it.
    */
   private void checkSeparation() {
      Iterator it = getAllOrderObjects().iterator();
      while (it.hasNext()) {
         RoutingConstraint ro = (RoutingConstraint) it.next();
         if (ro instanceof PositionConstraint) {
            PositionConstraint so = (PositionConstraint) ro;
            TSSystem.tsAssert( so.getPosition() - getSpacing() <= so.getSegment().getFixed());
         }
         else if (ro instanceof SeparationConstraint) {
            SeparationConstraint so = (SeparationConstraint) ro;
            TSSystem.tsAssert(so.getFirst().getFixed() + so.getMin()
                        - getSpacing() <= so.getSecond().getFixed());
         }
      }
   }

}

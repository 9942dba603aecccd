package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.TSNode;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.LicenseFeatures;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.ListNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Drawing-level graph: caches local bounds, tracks label counts, and maps local coordinates up and
 * down the nesting hierarchy through a chain of expanded transforms.
 */
public class TSDGraph extends TSGraph implements TSGeometricObject {

   //TSConstant. Mask to get the top side bit of the flags representing the side of the area.
   static final int SIDE_TOP_MASK = 0x10;

   //TSConstant. Mask to get the right side bit of the flags representing the side of the area.
   static final int SIDE_RIGHT_MASK = 0x20;

   //TSConstant. Mask to get the bottom side bit of the flags representing the side of the area.
   static final int SIDE_BOTTOM_MASK = 0x40;

   //TSConstant. Mask to get the left side bit of the flags representing the side of the area.
   static final int SIDE_LEFT_MASK = 0x80;

   //TSConstant. A constant indicating we want bends.
   public static final int WITH_BENDS = 0x01;

   //TSConstant. A constant indicating we want labels.
   public static final int WITH_LABELS = 0x02;

   //TSConstant. A constant indicating we want edge connectors.
   public static final int WITH_CONNECTORS = 0x04;

   //TSConstant. A constant indicating we want everything - bends, labels and connectors.
   public static final int WITH_EVERYTHING = 0x07;

   // Reference to the graph tailor.
   TSGraphTailor tailor;

   // Cached graph bounds.
   TSRect bounds;

   // Flag indicating whether bounds are stale.
   boolean boundsStale;

   // Total edge labels count within this graph.
   int edgeLabelCount;

   // Total node labels count within this graph.
   int nodeLabelCount;

   // Total connector labels count within this graph.
   int connectorLabelCount;

   // Flag indicating whether notification of graph geometry changes are sent.
   boolean geometryChangeNotified;

   // Flag bit marking this graph as a hide graph.
   static final int BENDS_BIT = 1;

   // Flag bit marking this graph as viewable.
   static final int LABELS_BIT = 1 << 1;

   // Flag bit marking this graph as displayed under an anchor graph.
   static final int CONNECTORS_BIT = 1 << 2;

   // Packed flags bitmask.
   int flags;

   //the expanded transformation of the graph
   TSExpTransform transform;

   // The hide graph of this graph, or, for a hide graph, the graph it belongs to.
   public TSDGraph hideOrHideFromGraph;

   // Whether the margins are reset to their original values on bounds updates.
   private boolean updateOriginalMargins = true;

   // Aspect ratio call flag.
   private boolean aspectRatioCall = true;

   //
   // end TSDGraph fields
   //////////////////////////////////////////////////////////////////////


   /**
    * Protected constructor. Does nothing.
    */
   protected TSDGraph() {
   }


   /**
    * Calls the {@linkplain #initialize initialize} method.
    */
   @Override
   protected void initGraphObject() {
      initialize(false);
   }


   /**
    * Sets up this graph with an empty graph bounds.
    *
    * @param topologyOnly   if <code>true</code>,
    *    do not call the super class initialize method.
    */
   private void initialize(boolean topologyOnly) {
      // topologyOnly skips the superclass setup when only the topology was emptied and the base
      // state is still valid.
      if (!topologyOnly) {
         super.initGraphObject();
      }
      // Creating a drawing graph requires the drawing feature to be licensed.
      TSLicensingFacade.requireFeature(LicenseFeatures.baseFeature);
      tailor = new TSGraphTailor(this);
      bounds = new TSRect();
      setBoundsStale(true);
      setGeometryChangeNotified(isGeometryChangeNotifiedByDefault());
      transform = new TSExpTransform();
      hideOrHideFromGraph = null;
   }


   /**
    * Inserts an edge into this graph.
    *
    * @param edge       the edge to insert into this graph.
    */
   @Override
   public void insert(TSEdge edge) {
      // Recompute the edge's clipping points before inserting it.
      ((TSDEdge) edge).recomputeClippingPoints();
      super.insert(edge);
   }


   /**
    *
    * Gets the parent of this graph in its owner graph manager.
    * For a hide graph, the parent of the graph it belongs to is returned.
    *
    * @return the parent of this graph.
    */
   @Override
   public TSGraphMember getParent() {
      TSGraphMember parent;
      if (isHideGraph()) {
         parent = hideFromGraph().getParent();
      } else {
         parent = super.getParent();
      }

      return parent;
   }

   /**
    * Sets the graph to be shown/hidden by the graph view
    *
    * @param viewable - <code>true</code> for shown, <code>false</code> for hidden
    *
    */
   public void setViewability(boolean viewable) { 
      if (viewable) {
         flags |= LABELS_BIT;
      } else {
         flags &= ~LABELS_BIT;
      } 
   }

   /**
    * Sets whether the graph is displayed under an anchor graph.
    *
    * @param underAnchor - <code>true</code> if under a displayed anchor, <code>false</code> otherwise
    *
    */
   public void setUnderAnchorGraph(boolean underAnchor) {
      if (underAnchor) {
         flags |= CONNECTORS_BIT;
      } else {
         flags &= ~CONNECTORS_BIT;
      }
   }

   /**
    * Gets the meta edge between a source node and target node
    *
    * @param sourceNode the source node the meta edge
    * @param targetNode the target node the meta edge
    *
    * @return the meta edge
    */
   public TSDEdge getMetaEdge(TSDNode sourceNode, TSDNode targetNode) {
      TSDEdge returnMetaEdge = null;

      if (sourceNode != null && targetNode != null) {
         Iterator edgeIt;

         // In an intergraph, meta edges are searched only among disconnected edges; elsewhere
         // connected edges are searched first.
         if (isIntergraph()) {
            edgeIt = disconnectedEdges().iterator();
         } else {
            List edges = new Vector();
            edges.addAll(edges());
            edges.addAll(disconnectedEdges());
            edgeIt = edges.iterator();
         }

         while (edgeIt.hasNext()) {
            TSDEdge currentEdge = (TSDEdge) edgeIt.next();
            if (currentEdge.isMetaEdge()
                 && currentEdge.getSourceNode() == sourceNode
                 && currentEdge.getTargetNode() == targetNode) {
               returnMetaEdge = currentEdge;
               break;
            }
         }
      }
      return returnMetaEdge;
   }

   /**
    * Gets the meta edge between a source node and target node.
    * 
    * @param edge an edge; it does not affect the search
    * @param sourceNode the source node the meta edge
    * @param targetNode the target node the meta edge
    *
    * @return the meta edge
    */
   public TSDEdge getMetaEdge(TSDEdge edge, TSDNode sourceNode, TSDNode targetNode) {
      TSDEdge returnMetaEdge = null;

      if (sourceNode != null && targetNode != null) {
         Iterator edgeIt;

         if (isIntergraph()) {
            edgeIt = disconnectedEdges().iterator();
         } else {
            List edges = new Vector();
            edges.addAll(edges());
            edges.addAll(disconnectedEdges());
            edgeIt = edges.iterator();
         }

         while (edgeIt.hasNext()) {
            TSDEdge currentEdge = (TSDEdge) edgeIt.next();
            if (currentEdge.isMetaEdge()
                 && currentEdge.getSourceNode() == sourceNode
                 && currentEdge.getTargetNode() == targetNode) {
               returnMetaEdge = currentEdge;
               break;
            }
         }
      }
      return returnMetaEdge;
   }

   /**
    * Adds the meta edges of this graph to the specified list.
    *
    * @param edges the list of edges to add the meta edges
    * @param includeDisconnected include all disconnected meta edges
    * @param includeHideGraph include all hidden meta edges
    *
    */
   public void buildMetaEdges(List edges, boolean includeDisconnected, boolean includeHideGraph) {
      
      if (edges != null) {
      
         for (Iterator edgeIt = edges().iterator(); edgeIt.hasNext();) {
            TSDEdge currentEdge = (TSDEdge) edgeIt.next();
            if (currentEdge.isMetaEdge()) {
               edges.add(currentEdge);
            }
         }

         if (includeDisconnected) {
            for (Iterator edgeIt = disconnectedEdges().iterator(); edgeIt.hasNext();) {
               TSDEdge currentEdge = (TSDEdge) edgeIt.next();
               if (currentEdge.isMetaEdge()) {
                  edges.add(currentEdge);
               }
            }
         }

         // The hide graph is scanned only when it exists and holds some edge.
         if (includeHideGraph && hideGraph() != null
              && (hideGraph().numberOfEdges() != 0
                  || hideGraph().numberOfDisconnectedEdges() != 0)
         ) {
            for (Iterator edgeIt = hideGraph().edges().iterator(); edgeIt.hasNext();) {
               TSDEdge currentEdge = (TSDEdge) edgeIt.next();
               if (currentEdge.isMetaEdge()) {
                  edges.add(currentEdge);
               }
            }

            for (Iterator edgeIt = hideGraph().disconnectedEdges().iterator(); edgeIt.hasNext();) {
               TSDEdge currentEdge = (TSDEdge) edgeIt.next();
               if (currentEdge.isMetaEdge()) {
                  edges.add(currentEdge);
               }
            }
         }
      }
   }


   /**
    * Gets the minimal axis-parallel rectangle that contains
    * the graph in expanded display coordinates.
    *
    * @return a const rectangle that contains the graph
    * in expanded display coordinates.
    */
   @Override
   public TSConstRect getBounds() {
      TSRect rect = new TSRect(getLocalBounds());
      expandedTransformRect(rect);

      return rect;
   }


   /**
    * Gets the minimal axis-parallel rectangle that contains
    * the graph in local display coordinates.
    *
    * @return the minimal axis-parallel rectangle that contains
    *    the graph in local display coordinates.
    */
   @Override
   public TSConstRect getLocalBounds() {
      if (areBoundsStale()) {
         updateBounds();
      }

      return new TSConstRect(bounds);
   }


   /**
    * Gets the center point of the graph in global coordinates.
    *
    * @return the center point of the graph in global coordinates.
    */
   public TSConstPoint getCenter() {
      TSPoint center = new TSPoint(getLocalCenter());
      expandedTransformPoint(center);

      return center;
   }


   /**
    * Gets the center point of the graph in local coordinates.
    *
    * @return the center point of the graph in local coordinates.
    */
   public TSConstPoint getLocalCenter() {
      // Unlike getLocalBounds, the center, size and sides below read the cached bounds without
      // refreshing stale ones.
      return bounds.getCenter();
   }


   /**
    * Gets the size of the graph in global coordinates.
    *
    * @return the size of the graph in global coordinates.
    */
   public TSConstSize getSize() {
      // Size is not transformed, so global size equals local size even under scaling.
      return getLocalSize();
   }


   /**
    * Gets the size of the graph in local coordinates.
    *
    * @return the size of the graph in local coordinates.
    */
   public TSConstSize getLocalSize() {
      return bounds.getSize();
   }


   /**
    * Gets the x-coordinate of the graph's center in global coordinates.
    *
    * @return the x-coordinate of the graph's center in global coordinates.
    */
   public double getCenterX() {
      return expandedTransformX(getLocalCenterX());
   }


   /**
    * Gets the x-coordinate of the graph's center in local coordinates.
    *
    * @return the x-coordinate of the graph's center in local coordinates.
    */
   public double getLocalCenterX() {
      return bounds.getCenterX();
   }


   /**
    * Gets the y-coordinate of the graph's center in global coordinates.
    *
    * @return the y-coordinate of the graph's center in global coordinates.
    */
   public double getCenterY() {
      return expandedTransformY(getLocalCenterY());
   }


   /**
    * Gets the y-coordinate of the graph's center in local coordinates.
    *
    * @return the y-coordinate of the graph's center in local coordinates.
    */
   public double getLocalCenterY() {
      return bounds.getCenterY();
   }


   /**
    * Gets the height of the graph in global coordinates.
    *
    * @return the height of the graph in global coordinates.
    */
   @Override
   public double getHeight() {
      return getLocalHeight();
   }


   /**
    * Gets the height of the graph in local coordinates.
    *
    * @return the height of the graph in local coordinates.
    */
   @Override
   public double getLocalHeight() {
      return bounds.getHeight();
   }


   /**
    * Gets the width of the graph in global coordinates.
    *
    * @return the width of the graph in global coordinates.
    */
   @Override
   public double getWidth() {
      return getLocalWidth();
   }


   /**
    * Gets the width of the graph in local coordinates.
    *
    * @return the width of the graph in local coordinates.
    */
   @Override
   public double getLocalWidth() {
      return bounds.getWidth();
   }


   /**
    * Gets the left side of the graph in global coordinates.
    *
    * @return the left side of the graph in global coordinates.
    */
   @Override
   public double getLeft() {
      return expandedTransformX(getLocalLeft());
   }


   /**
    * Gets the left side of the graph in local coordinates.
    *
    * @return the left side of the graph in local coordinates.
    */
   @Override
   public double getLocalLeft() {
      return bounds.getLeft();
   }


   /**
    * Gets the right side of the graph in global coordinates.
    *
    * @return the right side of the graph in global coordinates.
    */
   @Override
   public double getRight() {
      return expandedTransformX(getLocalRight());
   }


   /**
    * Gets the right side of the graph in local coordinates.
    *
    * @return the right side of the graph in local coordinates.
    */
   @Override
   public double getLocalRight() {
      return bounds.getRight();
   }


   /**
    * Gets the top side of the graph in global coordinates.
    *
    * @return the top side of the graph in global coordinates.
    */
   @Override
   public double getTop() {
      return expandedTransformY(getLocalTop());
   }


   /**
    * Gets the top side of the graph in local coordinates.
    *
    * @return the top side of the graph in local coordinates.
    */
   @Override
   public double getLocalTop() {
      return bounds.getTop();
   }


   /**
    * Gets the bottom side of the graph in global coordinates.
    *
    * @return the bottom side of the graph in global coordinates.
    */
   @Override
   public double getBottom() {
      return expandedTransformY(getLocalBottom());
   }


   /**
    * Gets the bottom side of the graph in local coordinates.
    *
    * @return the bottom side of the graph in local coordinates.
    */
   @Override
   public double getLocalBottom() {
      return bounds.getBottom();
   }


   /**
    * Restores the original node sizes layout dimensions of the graph.
    */
   public void restoreOriginalNodeSizes() {
      // restore the default width and height of each node
      for (Object node1 : nodes()) {
         TSDNode node = (TSDNode) node1;
         node.assignSize(node.getOriginalWidth(), node.getOriginalHeight());
      }

      // update the graphs bounds to new original bounds
      updateBounds();
   }

   /**
    * Sets the center point of the graph in global coordinates.
    *
    * @param center     the center point of the graph in global coordinates.
    */
   public void setCenter(TSConstPoint center) {
      // The center is converted into local coordinates first, then the local move does the work.
      TSPoint transformedCenter = new TSPoint(center);
      inverseExpandedTransformPoint(transformedCenter);
      setLocalCenter(transformedCenter);
   }


   /**
    * Sets the center point of the graph in local coordinates.
    *
    * @param center     the center point of the graph in local coordinates.
    */
   public void setLocalCenter(TSConstPoint center) {
      setLocalCenter(center.getX(), center.getY());
   }


   /**
    * Sets the center point of the graph in global coordinates.
    *
    * @param x       the x-coordinate of the graph's center point
    *                in global coordinates.
    * @param y       the y-coordinate of the graph in global coordinates.
    */
   public void setCenter(double x, double y) {
      TSPoint transformedCenter = new TSPoint(x, y);
      inverseExpandedTransformPoint(transformedCenter);
      setLocalCenter(transformedCenter.getX(), transformedCenter.getY());
   }


   /**
    * Sets the center point of the graph in local coordinates.
    *
    * @param x       the x-coordinate of the graph's center point
    *                in local coordinates.
    * @param y       the y-coordinate of the graph in local coordinates.
    */
   public void setLocalCenter(double x, double y) {
      double deltaX, deltaY;

      // Each element is moved by the same offset, so the layout keeps its shape. Moving the center
      // from (10,10) to (15,5) shifts every element by (+5,-5).
      deltaX = x - getLocalCenterX();
      deltaY = y - getLocalCenterY();

      // Move all nodes.
      TSDNode node;
      for (Object node1 : nodes()) {
         node = (TSDNode) node1;
         node.setLocalCenter(node.getLocalCenterX() + deltaX,
                             node.getLocalCenterY() + deltaY);
      }

      // Move all edge bends.
      Iterator it;
      List list = null;
      for (Object edge1 : edges()) {
         TSDEdge edge = (TSDEdge) edge1;
         it = edge.bendIterator();
         while (it.hasNext()) {
            TSPNode p = (TSPNode) it.next();
            p.assignCenter(p.getLocalCenterX() + deltaX, p.getLocalCenterY() + deltaY);
         }
      }
      
      // Only intergraph edges owned by this graph are moved; bends of edges owned elsewhere stay
      // put.
      if (getOwnerGraphManager().queryIntergraph() != null) {
         list = getOwnerGraphManager().intergraphEdges();
         if (list.size() > 0) {
            for (Object intergraphEdge1 : list) {
               TSDEdge intergraphEdge = (TSDEdge) intergraphEdge1;

               if (intergraphEdge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(intergraphEdge) == this) {
                  it = intergraphEdge.bendIterator();
                  while (it.hasNext()) {
                     TSPNode p = (TSPNode) it.next();
                     p.assignCenter(p.getLocalCenterX() + deltaX, p.getLocalCenterY() + deltaY);
                  }
               }
            }
         }
      }

      for (Object o : disconnectedEdges()) {
         TSDEdge disconnectedEdge = (TSDEdge) o;
         it = disconnectedEdge.bendIterator();
         while (it.hasNext()) {
            TSPNode p = (TSPNode) it.next();
            p.assignCenter(p.getLocalCenterX() + deltaX, p.getLocalCenterY() + deltaY);
         }
      }

      // Update bounds for edge labels.
      for (Object edge1 : edges()) {
         TSDEdge edge = (TSDEdge) edge1;
         edge.ltUpdateBoundsOfLabels();
      }
      if (list != null && list.size() > 0) {
         for (Object intergraphEdge1 : list) {
            TSDEdge intergraphEdge = (TSDEdge) intergraphEdge1;

            if (intergraphEdge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(intergraphEdge) == this) {
               intergraphEdge.ltUpdateBoundsOfLabels();
            }
         }
      }

      for (Object o : disconnectedEdges()) {
         TSDEdge disconnectedEdge = (TSDEdge) o;
         disconnectedEdge.ltUpdateBoundsOfLabels();
      }

      // Update bounds for node and connector labels.
      for (Object o : nodes()) {
         TSDNode oNode = (TSDNode) o;
         // Update bounds of node labels.
         oNode.ltUpdateBoundsOfLabels();

         // Update bounds of connector labels.
         for (Object connector2 : oNode.connectors()) {
            TSConnector connector = (TSConnector) connector2;
            connector.ltUpdateBoundsOfLabels();
         }
      }

      // An empty graph has no elements to move, so its empty bounds are recentered directly.
      if (bounds != null && bounds.isEmpty()) {
         bounds.setCenter(x, y);
      }

      updateBounds();
   }

   //wrapper class methods

   /**
    * Tests if the the graph in global coordinates intersects the specified rectangle.
    *
    * @param rect       the rectangle with which the graph in global coordinates is tested for
    *                   intersection.
    *
    * @return <code>true</code> if the the graph in global
    * coordinates intersects the
    *         specified rectangle; <code>false</code> otherwise.
    */
   @Override
   public boolean intersects(TSConstRect rect) {
      TSRect rect2 = new TSRect(rect);
      inverseExpandedTransformRect(rect2);

      return locallyIntersects(rect2);
   }


   /**
    * Tests if the the graph in local coordinates intersects the specified rectangle.
    *
    * @param rect       the rectangle with which the graph in local coordinates is tested for
    *                   intersection.
    *
    * @return <code>true</code> if the the graph in local
    * coordinates intersects the
    *         specified rectangle; <code>false</code> otherwise.
    */
   @Override
   public boolean locallyIntersects(TSConstRect rect) {
      return bounds.intersects(rect);
   }


   /**
    * Tests if the the graph in expanded display coordinates
    * intersects the specified rectangle.
    *
    * @param left the left coordinate of the specified rectangle.
    * @param bottom    the bottom coordinate of the specified rectangle.
    * @param right   the right coordinate of the specified rectangle.
    * @param top    the top coordinate of the specified rectangle.
    *
    * @return <code>true</code> if the the graph in expanded display coordinates
    *             intersects the specified rectangle;
    *         <code>false</code> otherwise.
    */
   @Override
   public boolean intersects(double left, double bottom, double right, double top) {
      TSRect rect = new TSRect(left, bottom, right, top);
      inverseExpandedTransformRect(rect);

      return locallyIntersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
   }


   /**
    * Tests if the the graph in local coordinates intersects the specified rectangle.
    *
    * @param left the left coordinate of the specified rectangle.
    * @param bottom    the bottom coordinate of the specified rectangle.
    * @param right   the right coordinate of the specified rectangle.
    * @param top    the top coordinate of the specified rectangle.
    *
    * @return <code>true</code> if the the graph in local coordinates intersects the specified
    *         rectangle; <code>false</code> otherwise.
    */
   @Override
   public boolean locallyIntersects(double left, double bottom, double right, double top) {
      return bounds.intersects(left, bottom, right, top);
   }


   /**
    * Computes the shortest distance between this graph in expanded display coordinates and the
    * specified rectangle.
    *
    * @param left the left coordinate of the specified rectangle.
    * @param bottom    the bottom coordinate of the specified rectangle.
    * @param right   the right coordinate of the specified rectangle.
    * @param top    the top coordinate of the specified rectangle.
    *
    * @return the distance between this graph in expanded display coordinates and the specified
    *         rectangle.
    */
   public double distanceTo(double left, double bottom, double right, double top) {
      TSRect rect = new TSRect(left, bottom, right, top);
      inverseExpandedTransformRect(rect);

      return localDistanceTo(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
   }


   /**
    * Computes the shortest distance between this graph and the specified
    * rectangle in local coordinates.
    *
    * @param left the left coordinate of the specified rectangle.
    * @param bottom    the bottom coordinate of the specified rectangle.
    * @param right   the right coordinate of the specified rectangle.
    * @param top    the top coordinate of the specified rectangle.
    *
    * @return the distance between this graph and the specified rectangle in local coordinates.
    */
   public double localDistanceTo(double left, double bottom, double right, double top) {
      return bounds.distanceToRect(left, bottom, right, top);
   }


   /**
    * Gets the greatest ancestor graph of this graph.
    *
    * @return the greatest ancestor graph of this graph.
    */
   public TSGraph getGreatestAncestor() {
      // Walks up the owners; a hide graph is replaced by the graph it belongs to. If a parent
      // member has no transform graph, its child graph is returned at once.
      TSDGraph greatestAncestor = this; //the greatest ancestor should be at least itself
      TSGraphMember parent = getParent();
      while (parent != null && parent.isOwned()) {
         TSDGraph par = (TSDGraph) parent.getOwner();
         if (par.isHideGraph()) {
            greatestAncestor = par.hideFromGraph();
         } else {
            greatestAncestor = (TSDGraph) parent.getTransformGraph();
            if (greatestAncestor == null) {
               return (TSDGraph) parent.getChildGraph();
            }
         }

         parent = greatestAncestor.getParent();
      }
      return greatestAncestor;
   }


   /**
    * Checks whether this graph's bounds are stale (need recomputation).
    *
    * @return <code>true</code> if this graph's bounds are stale
    *         (need recomputation); <code>false</code> otherwise.
    */
   public boolean areBoundsStale() {
      return boundsStale;
   }


   /**
    * Removes all nodes and edges from the graph.
    */
   @Override
   public void emptyTopology() {
      // Bounds updating is suspended while the topology is emptied.
      ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(false);

      super.emptyTopology();

      ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(true);

      initialize(true);
   }


   /**
    * Marks the path nodes of all edges of this graph, including the intergraph
    * edges it owns, as visited or not visited.
    *
    * @param isVisited  the visited state to set.
    */
   public void setAllPathNodesVisited(boolean isVisited) {
      for (Object o : edges()) {
         TSDEdge edge = (TSDEdge) o;
         edge.setAllPathNodesVisited(isVisited);
      }

      List list = getOwnerGraphManager().intergraphEdges();
      if (list.size() > 0) {
         for (Object o : list) {
            TSDEdge edge = (TSDEdge) o;
            if (((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(edge) == this) {
               edge.setAllPathNodesVisited(isVisited);
            }
         }
      }
   }


   /**
    * Marks all connectors of the nodes of this graph as visited or not visited.
    *
    * @param isVisited  the visited state to set.
    */
   public void setAllConnectorsVisited(boolean isVisited) {
      TSDNode currentNode;
      TSConnector currentConnector;

      Iterator nodeIt = nodes().iterator();
      while (nodeIt.hasNext()) {
         currentNode = (TSDNode) nodeIt.next();
         for (Object o : currentNode.connectors()) {
            currentConnector = (TSConnector) o;
            currentConnector.setVisited(isVisited);
         }
      }
   }


   /**
    * Tests for an edge at the specified cursor location.
    *
    * @param cursorRect the specified cursor location for which we test the edges.
    *
    * @return true if an edge intersects the cursor. false otherwise.
    */
   public boolean isOverPathEdge(TSConstRect cursorRect) {
      TSRect exMidCursorRect = new TSRect(cursorRect);
      inverseExpandedTransformRect(exMidCursorRect);
      return isLocallyOverPathEdge(exMidCursorRect);
   }


   /**
    * Tests for an edge at the specified cursor location.
    *
    * @param cursorRect the specified cursor location for which we test the edges.
    *
    * @return true if an edge intersects the cursor. false otherwise.
    */
   public boolean isLocallyOverPathEdge(TSRect cursorRect) {
      TSDEdge edge;

      // Intergraph edge
      List list = getOwnerGraphManager().intergraphEdges();
      if (list.size() > 0) {
         for (Object intergraphEdge : list) {
            edge = (TSDEdge) intergraphEdge;
            TSDGraph edgeOwner = (TSDGraph) edge.getTransformGraph();
            // Intergraph edges are checked first, and only those whose transform graph is this
            // graph.
            if (edgeOwner == this
                 && edge.isViewable() && edge.isVisible() 
                 && edge.isLocallyOverPathEdge(cursorRect)) {
               return true;
            }
         }
      }

      // Get just the highest level rather than all of them.
      TSDNode node = getLocalLastNodeTouchingBounds(cursorRect, null);
      boolean overEdge = false;

      // The topmost node is checked first; if it is expanded, the cursor is mapped into its nested
      // graph, changing the caller's rectangle in place.
      if ((node != null) && (node.isExpanded())) {
         TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
         containedGraph.inverseExpandedTransformRect(this, cursorRect);
         overEdge = containedGraph.isLocallyOverPathEdge(cursorRect);
      }

      Iterator iterator = edges().iterator();
      if (!overEdge) {
         while (iterator.hasNext()) {
            edge = (TSDEdge) iterator.next();

            if (edge.isVisible()) {
               if (edge.isLocallyOverPathEdge(cursorRect)) {
                  overEdge = true;
                  break;
               }
            }
         }
      }

      return overEdge;
   }


   /**
    * Tests for a node at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the nodes.
    *
    * @return true if a node is at the cursor location. false otherwise.
    */
   public boolean isOverNode(TSConstPoint cursorLocation) {
      TSPoint exMidCursorLocation = new TSPoint(cursorLocation);
      inverseExpandedTransformPoint(exMidCursorLocation);
      return isLocallyOverNode(exMidCursorLocation);
   }


   /**
    * Tests for a node at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the nodes.
    *
    * @return true if a node is at the cursor location. false otherwise.
    */
   public boolean isLocallyOverNode(TSPoint cursorLocation) {
      TSDNode node;
      // The scan runs from the last node backwards, so the node drawn on top is hit first.
      for (ListNode it = ((NodeList2) nodeSet).lastNode(); it != null; it = it.previous()) {
         node = (TSDNode) it.getData();
         if (node.isVisible() && node.locallyContains(cursorLocation)) {
            if (node.isExpanded()) {
               // If the node is expanded, check if the cursor
               // also lies on the node frame rectangle.
               if (node.locallyIntersectsNodeFrame(cursorLocation)) {
                  return true;
               }

               // Otherwise, scan inside the expanded nodes.
               TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
               // This changes cursorLocation in place into the nested graph's coordinates; callers
               // pass a copy.
               containedGraph.inverseExpandedTransformPoint(this, cursorLocation);

               return containedGraph.isLocallyOverNode(cursorLocation);
            } else {
               return true;
            }
         }
      }
      
      return false;
   }


   /**
    * Tests for an edge label at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the edge labels.
    *
    * @return true if an edge label is at the cursor location. false otherwise.
    */
   public boolean isOverEdgeLabel(TSConstPoint cursorLocation) {
      TSPoint exMidCursorLocation = new TSPoint(cursorLocation);
      inverseExpandedTransformPoint(exMidCursorLocation);
      return isLocallyOverEdgeLabel(exMidCursorLocation);
   }


   /**
    * Tests for an edge label at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the edge labels.
    *
    * @return true if an edge label is at the cursor location. false otherwise.
    */
   public boolean isLocallyOverEdgeLabel(TSPoint cursorLocation) {
      TSDNode node;
      TSDEdge edge;

      // Intergraph edge
      List list = getOwnerGraphManager().intergraphEdges();
      if (list.size() > 0) {
         for (Object intergraphEdge : list) {
            edge = (TSDEdge) intergraphEdge;

            TSDGraph edgeOwner = (TSDGraph) edge.getTransformGraph();
            if (edgeOwner == this
                 && edge.isViewable() && edge.isVisible()
                 && edge.isLocallyOverLabel(cursorLocation)) {
               return true;
            }
         }
      }

      // Get just the highest level rather than all of them.
      boolean overEdgeLabel = false;
      node = getLocalLastNodeTouchingBounds(new TSConstRect(cursorLocation, cursorLocation), null);
      if (node != null && node.isExpanded()) {
         TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
         containedGraph.inverseExpandedTransformPoint(this, cursorLocation);
         overEdgeLabel = containedGraph.isLocallyOverEdgeLabel(cursorLocation);
      }

      if (!overEdgeLabel) {
         for (ListNode it = ((NodeList2) edgeSet).lastNode(); it != null; it = it.previous()) {
            edge = (TSDEdge) it.getData();
            if (edge.isVisible() && edge.isLocallyOverLabel(cursorLocation)) {
               return true;
            }
         }
      }

      return overEdgeLabel;
   }


   /**
    * Tests for a node label at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the node labels.
    *
    * @return true if a node label is at the cursor location. false otherwise.
    */
   public boolean isOverNodeLabel(TSConstPoint cursorLocation) {
      TSPoint exMidCursorLocation = new TSPoint(cursorLocation);
      inverseExpandedTransformPoint(exMidCursorLocation);
      return isLocallyOverNodeLabel(exMidCursorLocation);
   }


   /**
    * Tests for a node label at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the node labels.
    *
    * @return true if a node label is at the cursor location. false otherwise.
    */
   public boolean isLocallyOverNodeLabel(TSPoint cursorLocation) {
      // Get just the highest level rather than all of them.
      boolean overNodeLabel = false;
      // Get just the first.
      TSDNode node = getLocalLastNodeTouchingBounds(new TSConstRect(cursorLocation, cursorLocation), null);
      if (node != null && node.isExpanded()) {
         TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
         containedGraph.inverseExpandedTransformPoint(this, cursorLocation);
         overNodeLabel = containedGraph.isLocallyOverNodeLabel(cursorLocation);
      }

      if (!overNodeLabel) {
         for (ListNode it = ((NodeList2) nodeSet).lastNode(); it != null; it = it.previous()) {
            node = (TSDNode) it.getData();
            if (node.isVisible() && node.isLocallyOverLabel(cursorLocation)) {
               return true;
            }
         }
      }

      return overNodeLabel;
   }


   /**
    * Tests if the specified cursor location intersects one of this graph's connectors.
    * @param cursorLocation The cursor location that is compared to see if it intersects with any
    *                       of this graph's connectors.
    * @return <code>true</code> if the specified cursor location intersects with one of this graph's
    *         connectors; <code>false</code> otherwise.
    */
   public boolean isOverConnector(TSConstPoint cursorLocation) {
      TSPoint transformedCursorLocation = new TSPoint(cursorLocation);
      inverseExpandedTransformPoint(transformedCursorLocation);
      return isLocallyOverConnector(transformedCursorLocation);
   }


   /**
    * Tests if the specified cursor location intersects one of this graph's connectors.
    * @param cursorLocation The cursor location that is compared to see if it intersects with any
    *                       of this graph's connectors.
    * @return <code>true</code> if the specified cursor location intersects with one of this graph's
    *         connectors; <code>false</code> otherwise.
    */
   public boolean isLocallyOverConnector(TSPoint cursorLocation) {
      // Get just the highest level rather than all of them.
      boolean overConnector = false;
      // Get just the first.
      TSDNode node = getLocalLastNodeTouchingBounds(new TSConstRect(cursorLocation, cursorLocation), null);
      if (node != null && node.isExpanded()) {
         TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
         // The expanded node's own connectors are tested before the point is mapped into the
         // nested graph.
         overConnector = node.isOverConnector(cursorLocation);
         containedGraph.inverseExpandedTransformPoint(this, cursorLocation);
         overConnector = overConnector || containedGraph.isLocallyOverConnector(cursorLocation);
      }

      if (!overConnector) {
         for (ListNode it = ((NodeList2) nodeSet).lastNode(); it != null; it = it.previous()) {
            node = (TSDNode) it.getData();
            if (node.isVisible() && node.isLocallyOverConnector(cursorLocation)) {
               return true;
            }
         }
      }

      return overConnector;
   }


   /**
    * Tests for a connector label at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the node connector labels.
    *
    * @return true if a connector label is at the cursor location. false otherwise.
    */
   public boolean isOverConnectorLabel(TSConstPoint cursorLocation) {
      TSPoint exMidCursorLocation = new TSPoint(cursorLocation);
      inverseExpandedTransformPoint(exMidCursorLocation);
      return isLocallyOverConnectorLabel(exMidCursorLocation);
   }


   /**
    * Tests for a connector label at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the node connector labels.
    *
    * @return true if a connector label is at the cursor location. false otherwise.
    */
   public boolean isLocallyOverConnectorLabel(TSPoint cursorLocation) {
      // Get just the highest level rather than all of them.
      TSDNode node = getLocalLastNodeTouchingBounds(new TSConstRect(cursorLocation, cursorLocation), null);

      if (node != null && node.isExpanded()) {
         TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
         containedGraph.inverseExpandedTransformPoint(this, cursorLocation);
         return containedGraph.isLocallyOverConnectorLabel(cursorLocation);
      } else {

         for (ListNode it1 = ((NodeList2) nodeSet).lastNode(); it1 != null; it1 = it1.previous()) {
            node = (TSDNode) it1.getData();
           
            for (ListNode it2 = ((NodeList2) node.connectors()).lastNode(); it2 != null; it2 = it2.previous()) {
               TSConnector connector = (TSConnector) it2.getData();
               if (connector.isVisible() && connector.isLocallyOverLabel(cursorLocation)) {
                  return true;
               }
            }
         }

         return false;
      }
   }


   /**
    * Tests for a path node at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the path nodes.
    *
    * @return true if a path node is at the cursor location. false otherwise.
    */
   public boolean isOverPathNode(TSConstPoint cursorLocation) {
      TSPoint exMidCursorLocation = new TSPoint(cursorLocation);
      inverseExpandedTransformPoint(exMidCursorLocation);
      return isLocallyOverPathNode(exMidCursorLocation);
   }


   /**
    * Tests for a path node at the specified cursor location.
    *
    * @param cursorLocation the specified cursor location for which we test the path nodes.
    *
    * @return true if a path node is at the cursor location. false otherwise.
    */
   public boolean isLocallyOverPathNode(TSPoint cursorLocation) {
      TSDNode node;
      TSDEdge edge;

      // Intergraph edge.
      List list = getOwnerGraphManager().intergraphEdges();
      if (list.size() > 0) {
         for (Object intergraphEdge : list) {
            edge = (TSDEdge) intergraphEdge;

            TSDGraph edgeOwner = (TSDGraph) edge.getTransformGraph();
            if (edgeOwner == this
                 && edge.isViewable() && edge.isVisible()
                 && edge.isLocallyOverPathNode(cursorLocation)) {
               return true;
            }
         }
      }

      // Get just the highest level rather than all of them.
      boolean overNode = false;
      node = getLocalLastNodeTouchingBounds(new TSConstRect(cursorLocation, cursorLocation), null);
      if (node != null && node.isExpanded()) {
         TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
         containedGraph.inverseExpandedTransformPoint(this, cursorLocation);
         overNode = containedGraph.isLocallyOverPathNode(cursorLocation);
      }

      if (!overNode) {
         for (ListNode it2 = ((NodeList2) edgeSet).lastNode(); it2 != null; it2 = it2.previous()) {
            edge = (TSDEdge) it2.getData();
            if (edge.isVisible() && edge.isLocallyOverPathNode(cursorLocation)) {
               return true;
            }
         }
      }

      return overNode;
   }

   /**
    * Tests if the specified cursor location is over any of the solid geometry in this
    * graph in global coordinates.
    * @param cursorLocation The cursor location to check for over nodes, edge labels, path nodes, node labels,
    *                       connector labels, and connectors.
    * @return <code>true</code> if the specified cursor location is over any of the solid geometry
    *         in this graph; <code>false</code> otherwise.
    */
   public boolean isOverSolidGeometricGraphObject(TSConstPoint cursorLocation) {
      return isOverNode(cursorLocation) || isOverEdgeLabel(cursorLocation)
              || isOverPathNode(cursorLocation) || isOverNodeLabel(cursorLocation)
              || isOverConnectorLabel(cursorLocation) || isOverConnector(cursorLocation);
   }

   /**
    * Gets the bounding rectangle of the frame in global coordinates.
    * The frame is the graph bounds extended by the tailor's margins.
    *
    * @return the bounding rectangle of the frame in global coordinates.
    */
   public TSConstRect getFrameBounds() {
      TSRect rect = new TSRect(getLocalFrameBounds());
      expandedTransformRect(rect);

      return rect;
   }


   /**
    * Gets the bounding rectangle of the frame in local coordinates.
    * The frame is the graph bounds extended by the tailor's margins.
    *
    * @return the bounding rectangle of the frame in local coordinates.
    */
   public TSConstRect getLocalFrameBounds() {
      TSRect rect = new TSRect(bounds);

      TSGraphTailor tailor = getTailor();
      double left = tailor.getLeftMargin();
      double right = tailor.getRightMargin();
      double bottom = tailor.getBottomMargin();
      double top = tailor.getTopMargin();

      // The frame grows outward by each margin. Bounds 0..100 with left margin 10 and right margin
      // 5 give a frame from -10 to 105.
      rect.setBounds(rect.getLeft() - left,
                     rect.getBottom() - bottom,
                     rect.getRight() + right,
                     rect.getTop() + top);

      return rect;
   }


   /**
    * Gets a list of nodes whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will
    *             add results. If null, it will be created.
    *
    * @return a list of nodes whose bounds intersect the specified bounds.
    */
   public List getNodesTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalNodesTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of nodes whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will
    *             add results. If null, it will be created.
    *
    * @return a list of nodes whose bounds intersect the specified bounds.
    */
   public List getLocalNodesTouchingBounds(TSConstRect rect, List list) {
      TSDNode node;
      if (list == null) {
         list = new Vector();
      }
      for (Object o : nodeSet) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            if (node.locallyIntersects(rect)) {
               // Matches are added at the front, so the returned list runs from last node to
               // first, the topmost first.
               list.add(0, node);
            }
         }
      }

      return list;
   }


   /**
    * Gets the first node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only a node found after this object in the
    *                search order is returned.
    *
    * @return first node whose bounds intersect the specified bounds.
    */
   public TSDNode getFirstNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstNodeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only a node found after this object in the
    *                search order is returned.
    *
    * @return first node whose bounds intersect the specified bounds.
    */
   public TSDNode getLocalFirstNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      // Without an exclude object, the first match is returned. With one, matches are skipped up
      // to and including it, then the next match is returned; if it is never met, the result is
      // null.
      boolean excluding = exclude == null;
      for (Object o : nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            if (node.locallyIntersects(rect)) {
               if (excluding) {
                  return node;
               } else {
                  excluding = node.equals(exclude);
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets the last node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only a node found after this object in the
    *                search order, which runs from the last node backwards, is returned.
    *
    * @return last node whose bounds intersect the specified bounds.
    */
   public TSDNode getLastNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastNodeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only a node found after this object in the
    *                search order, which runs from the last node backwards, is returned.
    *
    * @return last node whose bounds intersect the specified bounds.
    */
   public TSDNode getLocalLastNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      boolean excluding = (exclude == null);

      for (ListNode it = ((NodeList2) nodeSet).lastNode(); it != null; it = it.previous()) {
         node = (TSDNode) it.getData();
         if (node.isVisible()) {
            if (node.locallyIntersects(rect)) {
               if (excluding) {
                  return node;
               } else {
                  excluding = node.equals(exclude);
               }
            }
         }
      }

      return null;
   }

   /**
    * Gets a list of edges (including intergraph edges) whose bounds
    * intersect the specified bounds.
    *
    * @param rect rectangle bounds
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return list of edges (including intergraph edges) whose bounds intersect the specified bounds.
    */
   public List getEdgesTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalEdgesTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of edges (including intergraph edges) whose bounds
    * intersect the specified bounds.
    *
    * @param rect rectangle bounds
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return list of edges (including intergraph edges) whose bounds intersect the specified bounds.
    */
   public List getLocalEdgesTouchingBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      if (!edgeSet.isEmpty()) {
         for (Object o : edgeSet) {
            edge = (TSDEdge) o;
            if (edge.isVisible()) {

               if(edge.locallyIntersects(rect)) {
                  list.add(0, edge);
               }
            }
         }
      }

      // Intergraph edges owned by this graph are added after the plain edges.
      return getLocalIntergraphEdgesTouchingBounds(rect, list);
   }


   /**
    * Gets the first edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order is returned.
    *
    * @return first edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getFirstEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstEdgeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order is returned.
    *
    * @return first edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getLocalFirstEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      boolean excluding = (exclude == null);
      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {

            if (edge.locallyIntersects(rect)) {
               if (excluding) {
                  return edge;
               } else {
                  excluding = edge.equals(exclude);
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets the last edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order, which runs from the last edge backwards, is returned.
    *
    * @return last edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getLastEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastEdgeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order, which runs from the last edge backwards, is returned.
    *
    * @return last edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getLocalLastEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      boolean excluding = (exclude == null);

      for (ListNode it = ((NodeList2) edgeSet).lastNode(); it != null; it = it.previous()) {
         edge = (TSDEdge) it.getData();
         if (edge.isVisible()) {

            if (edge.locallyIntersects(rect)) {
               if (excluding) {
                  return edge;
               } else {
                  excluding = edge.equals(exclude);
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets a list of intergraph edges whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of intergraph edges whose bounds intersect the specified bounds.
    */
   public List getIntergraphEdgesTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalIntergraphEdgesTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of intergraph edges whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of intergraph edges whose bounds intersect the specified bounds.
    */
   public List getLocalIntergraphEdgesTouchingBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      List intergraphEdges = graphMgr.intergraphEdges();
      if (!intergraphEdges.isEmpty()) {
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (edge.isVisible() && edge.isViewable() && this == graphMgr.getIntergraphEdgeOwner(edge)) {

               if (edge.locallyIntersects(rect)) {
                  list.add(0, edge);
               }
            }
         }
      }

      return list;
   }


   /**
    * Gets the first intergraph edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order is returned.
    *
    * @return first intergraph edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getFirstIntergraphEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstIntergraphEdgeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first intergraph edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order is returned.
    *
    * @return first intergraph edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getLocalFirstIntergraphEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge = null;
      TSGraphManager graphMgr = getOwnerGraphManager();
      TSGraph intergraph = (TSDGraph) graphMgr.queryIntergraph();

      if (intergraph == null) {
         return null;
      }

      Iterator it = intergraph.disconnectedEdges().iterator();
      // Disconnected edges of the intergraph are skipped up to and including the excluded one.
      while (exclude != null && it.hasNext()) {
         if ((TSDEdge) it.next() == exclude) {
            exclude = null;
         }
      }

      while (it.hasNext() && edge == null) {
         edge = (TSDEdge) it.next();
         if (!(edge.getTransformGraph() == this
              && edge.isVisible() && edge.isViewable()
              && edge.locallyIntersects(rect))) {
            edge = null;
         }
      }

      return edge;
   }


   /**
    * Gets the last intergraph edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order, which runs from the last edge backwards, is returned.
    *
    * @return last intergraph edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getLastIntergraphEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastIntergraphEdgeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last intergraph edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge.
    *
    * @param rect the specified bounds.
    * @param exclude if not null, only an edge found after this object in the
    *                search order, which runs from the last edge backwards, is returned.
    *
    * @return last intergraph edge whose bounds intersect the specified bounds.
    */
   public TSDEdge getLocalLastIntergraphEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge = null;
      TSGraphManager graphMgr = getOwnerGraphManager();
      TSGraph intergraph = (TSDGraph) graphMgr.queryIntergraph();

      if (intergraph == null) {
         return null;
      }

      // freeSet is walked backwards, so the search order is reversed from the first-edge version.
      ListNode it = ((NodeList2) intergraph.freeSet).lastNode();
      while (exclude != null && it != null) {
         if ((TSDEdge) it.getData() == exclude) {
            exclude = null;
         }

         it = it.previous();
      }

      while (it != null && edge == null) {
         edge = (TSDEdge) it.getData();
         if (!(edge.getTransformGraph() == this
              && edge.isVisible() && edge.isViewable()
              && edge.locallyIntersects(rect))) {
            edge = null;
         }

         it = it.previous();
      }

      return edge;
   }

   /**
    * Gets a list of connectors whose bounds intersect with the specified rectangle in expanded
    * display coordinates.
    * 
    * @param rect A rectangle in expanded display coordinates to get the list of intersecting
    *             connectors from
    * @param list A list that will have the intersecting connectors added to it.  If
    *             <code>null</code> then a new list will be created.
    * @return A list of connectors whose bounds intersect with the specified rectangle in
    *         expanded display coordinates; if no connectors are found to intersect with
    *         the specified rectangle the list will be empty (but still not null).
    */
   public List getConnectorsTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalConnectorsTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of connectors whose bounds intersect with the specified rectangle in local
    * coordinates.
    * 
    * @param rect A rectangle in local display coordinates to get the list of intersecting
    *             connectors from
    * @param list A list that will have the intersecting connectors added to it.  If
    *             <code>null</code> then a new list will be created.
    * @return A list of connectors whose bounds intersect with the specified rectangle in
    *         local display coordinates; if no connectors are found to intersect with the
    *         specified rectangle the list will be empty (but still not null).
    */
   public List getLocalConnectorsTouchingBounds(TSConstRect rect, List list) {
      TSDNode node;
      if (list == null) {
         list = new Vector();
      }

      TSGraph g = this;

      Iterator it = g.nodes().iterator();
      while (it.hasNext()) {
         node = (TSDNode) it.next();
         if (node.isVisible()) {
            list = node.getLocalConnectorsTouchingBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets the first connector whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return first connector whose bounds intersect the specified bounds.
    */
   public TSConnector getFirstConnectorTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstConnectorTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first connector whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return first connector whose bounds intersect the specified bounds.
    */
   public TSConnector getLocalFirstConnectorTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      TSConnector connector;
      TSGraph g = this;

      for (Object o : g.nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            connector = node.findFirstConnectorTouching(rect, exclude);
            if (connector != null) {
               return connector;
            }
         }
      }


      return null;
   }


   /**
    * Gets the last connector whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return last connector whose bounds intersect the specified bounds.
    */
   public TSConnector getLastConnectorTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastConnectorTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last connector whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return last connector whose bounds intersect the specified bounds.
    */
   public TSConnector getLocalLastConnectorTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      TSConnector connector;
      for (ListNode it = ((NodeList2) nodeSet).lastNode(); it != null; it = it.previous()) {
         node = (TSDNode) it.getData();
         if (node.isVisible()) {
            connector = node.findLastConnectorTouching(rect, exclude);
            if (connector != null) {
               return connector;
            }
         }
      }

      return null;
   }


   /**
    * Gets a list of path edges whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of path edges whose bounds intersect the specified bounds.
    */
   public List getPathEdgesTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalPathEdgesTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of path edges whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of path edges whose bounds intersect the specified bounds.
    */
   public List getLocalPathEdgesTouchingBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable() && edge.isVisible()) {
               list = edge.getLocalPathEdgesTouchingBounds(rect, list);
            }
         }
      }

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            list = edge.getLocalPathEdgesTouchingBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets the first path edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path edge.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return first path edge whose bounds intersect the specified bounds.
    */
   public TSPEdge getFirstPathEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstPathEdgeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first path edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path edge.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return first path edge whose bounds intersect the specified bounds.
    */
   public TSPEdge getLocalFirstPathEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      TSPEdge pathEdge;

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            pathEdge = edge.getLocalFirstPathEdgeTouchingBounds(rect, exclude);
            if (pathEdge != null) {
               return pathEdge;
            }
         }
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               pathEdge = edge.getLocalFirstPathEdgeTouchingBounds(rect, exclude);
               if (pathEdge != null) {
                  return pathEdge;
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets the last path edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path edge.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return last path edge whose bounds intersect the specified bounds.
    */
   public TSPEdge getLastPathEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastPathEdgeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last path edge whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path edge.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return last path edge whose bounds intersect the specified bounds.
    */
   public TSPEdge getLocalLastPathEdgeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      TSPEdge pathEdge;

      ListNode it;
      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      TSGraph intergraph = null;

      if (graphMgr != null) {
         intergraph = graphMgr.queryIntergraph();
      }

      // In the last-hit search, intergraph edges go before plain edges, which is the reverse of
      // the first-hit search.
      if (intergraph != null) {
         for (it = ((NodeList2) intergraph.freeSet).lastNode(); it != null; it = it.previous()) {
            edge = (TSDEdge) it.getData();
            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               pathEdge = edge.getLocalLastPathEdgeTouchingBounds(rect, exclude);
               if (pathEdge != null) {
                  return pathEdge;
               }
            }
         }
      }

      for (it = ((NodeList2) edgeSet).lastNode(); it != null; it = it.previous()) {
         edge = (TSDEdge) it.getData();
         if (edge.isVisible()) {
            pathEdge = edge.getLocalLastPathEdgeTouchingBounds(rect, exclude);
            if (pathEdge != null) {
               return pathEdge;
            }
         }
      }

      return null;
   }


   /**
    * Gets a list of path nodes whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of path nodes whose bounds intersect the specified bounds.
    */
   public List getPathNodesTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalPathNodesTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of path nodes whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of path nodes whose bounds intersect the specified bounds.
    */
   public List getLocalPathNodesTouchingBounds(TSConstRect rect, List list) {
      TSDEdge edge;

      if (list == null) {
         list = new Vector();
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable() && edge.isVisible()) {
               list = edge.getLocalPathNodesTouchingBounds(rect, list);
            }
         }
      }

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            list = edge.getLocalPathNodesTouchingBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets the first path node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path node.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return first path node whose bounds intersect the specified bounds.
    */
   public TSPNode getFirstPathNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstPathNodeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first path node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path node.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return first path node whose bounds intersect the specified bounds.
    */
   public TSPNode getLocalFirstPathNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      TSPNode pathNode;
      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            pathNode = edge.getLocalFirstPathNodeTouchingBounds(rect, exclude);
            if (pathNode != null) {
               return pathNode;
            }
         }
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               pathNode = edge.getLocalFirstPathNodeTouchingBounds(rect, exclude);
               if (pathNode != null) {
                  return pathNode;
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets the last path node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path node.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return last path node whose bounds intersect the specified bounds.
    */
   public TSPNode getLastPathNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastPathNodeTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last path node whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one path node.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return last path node whose bounds intersect the specified bounds.
    */
   public TSPNode getLocalLastPathNodeTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      TSPNode pathNode;

      ListNode it;
      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      TSGraph intergraph = null;

      if (graphMgr != null) {
         intergraph = graphMgr.queryIntergraph();
      }

      if (intergraph != null) {
         for (it = ((NodeList2) intergraph.freeSet).lastNode(); it != null; it = it.previous()) {
            edge = (TSDEdge) it.getData();
            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               pathNode = edge.getLocalLastPathNodeTouchingBounds(rect, exclude);
               if (pathNode != null) {
                  return pathNode;
               }
            }
         }
      }

      for (it = ((NodeList2) edgeSet).lastNode(); it != null; it = it.previous()) {
         edge = (TSDEdge) it.getData();
         if (edge.isVisible()) {
            pathNode = edge.getLocalLastPathNodeTouchingBounds(rect, exclude);
            if (pathNode != null) {
               return pathNode;
            }
         }
      }

      return null;
   }

   /**
    * Gets a list of node labels whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of node labels whose bounds intersect the specified bounds.
    */
   public List getNodeLabelsTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalNodeLabelsTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of node labels whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of node labels whose bounds intersect the specified bounds.
    */
   public List getLocalNodeLabelsTouchingBounds(TSConstRect rect, List list) {
      TSDNode node;

      if (list == null) {
         list = new Vector();
      }

      for (Object o : nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            list = node.getLocalLabelsTouchingBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets the first node label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return first node label whose bounds intersect the specified bounds.
    */
   public TSNodeLabel getFirstNodeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstNodeLabelTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first node label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return first node label whose bounds intersect the specified bounds.
    */
   public TSNodeLabel getLocalFirstNodeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      TSNodeLabel nodeLabel;

      for (Object o : nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            nodeLabel = node.findFirstLabelTouching(rect, exclude);
            if (nodeLabel != null) {
               return nodeLabel;
            }
         }
      }

      return null;
   }


   /**
    * Gets the last node label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return last node label whose bounds intersect the specified bounds.
    */
   public TSNodeLabel getLastNodeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastNodeLabelTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last node label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one node label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each node.
    *
    * @return last node label whose bounds intersect the specified bounds.
    */
   public TSNodeLabel getLocalLastNodeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      TSNodeLabel nodeLabel;

      for (ListNode i = ((NodeList2) nodeSet).lastNode(); i != null; i = i.previous()) {
         node = (TSDNode) i.getData();
         if (node.isVisible()) {
            nodeLabel = node.getLocalLastLabelTouchingBounds(rect, exclude);
            if (nodeLabel != null) {
               return nodeLabel;
            }
         }
      }

      return null;
   }


   /**
    * Gets a list of edge labels whose bounds intersect the specified bounds.
    *
    * @param rect rectangle bounds
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return list of edge labels whose bounds intersect the specified bounds.
    */
   public List getEdgeLabelsTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalEdgeLabelsTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of edge labels whose bounds intersect the specified bounds.
    *
    * @param rect rectangle bounds
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return list of edge labels whose bounds intersect the specified bounds.
    */
   public List getLocalEdgeLabelsTouchingBounds(TSConstRect rect, List list) {
      TSDEdge edge;

      if (list == null) {
         list = new Vector();
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable() && edge.isVisible()) {
               list = edge.getLocalLabelsTouchingBounds(rect, list);
            }
         }
      }

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            list = edge.getLocalLabelsTouchingBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets the first edge label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return first edge label whose bounds intersect the specified bounds.
    */
   public TSEdgeLabel getFirstEdgeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstEdgeLabelTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first edge label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return first edge label whose bounds intersect the specified bounds.
    */
   public TSEdgeLabel getLocalFirstEdgeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      TSEdgeLabel returnLabel;
      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            returnLabel = edge.getLocalFirstLabelTouchingBounds(rect, exclude);
            if (returnLabel != null) {
               return returnLabel;
            }
         }
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;

            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               returnLabel = edge.getLocalFirstLabelTouchingBounds(rect, exclude);
               if (returnLabel != null) {
                  return returnLabel;
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets the last edge label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return last edge label whose bounds intersect the specified bounds.
    */
   public TSEdgeLabel getLastEdgeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastEdgeLabelTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last edge label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one edge label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each edge.
    *
    * @return last edge label whose bounds intersect the specified bounds.
    */
   public TSEdgeLabel getLocalLastEdgeLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDEdge edge;
      TSEdgeLabel returnLabel;

      ListNode it;
      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      TSGraph intergraph = null;

      if (graphMgr != null) {
         intergraph = graphMgr.queryIntergraph();
      }

      if (intergraph != null) {
         for (it = ((NodeList2) intergraph.freeSet).lastNode(); it != null; it = it.previous()) {
            edge = (TSDEdge) it.getData();
            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               returnLabel = edge.getLocalLastLabelTouchingBounds(rect, exclude);
               if (returnLabel != null) {
                  return returnLabel;
               }
            }
         }
      }

      for (it = ((NodeList2) edgeSet).lastNode(); it != null; it = it.previous()) {
         edge = (TSDEdge) it.getData();
         if (edge.isVisible()) {
            returnLabel = edge.getLocalLastLabelTouchingBounds(rect, exclude);
            if (returnLabel != null) {
               return returnLabel;
            }
         }
      }

      return null;
   }


   /**
    * Gets a list of connector labels whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of connector labels whose bounds intersect the specified bounds.
    */
   public List getConnectorLabelsTouchingBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalConnectorLabelsTouchingBounds(exMidRect, list);
   }


   /**
    * Gets a list of connector labels whose bounds intersect the specified bounds.
    *
    * @param rect the specified bounds.
    * @param list optional <code>List</code> to which this method will add results.
    *             If null, it will be created.
    *
    * @return a list of connector labels whose bounds intersect the specified bounds.
    */
   public List getLocalConnectorLabelsTouchingBounds(TSConstRect rect, List list) {
      TSDNode node;
      TSConnector connector;

      if (list == null) {
         list = new Vector();
      }

      for (Object o : nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            for (Object connector1 : node.connectors()) {
               connector = (TSConnector) connector1;
               if (connector.isVisible()) {
                  list = connector.getLocalLabelsTouchingBounds(rect, list);
               }
            }
         }
      }

      return list;
   }

   /**
    * Gets the first connector label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each connector.
    *
    * @return first connector label whose bounds intersect the specified bounds.
    */
   public TSConnectorLabel getFirstConnectorLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalFirstConnectorLabelTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the first connector label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each connector.
    *
    * @return first connector label whose bounds intersect the specified bounds.
    */
   public TSConnectorLabel getLocalFirstConnectorLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      TSConnector connector;
      TSConnectorLabel connectorLabel;

      for (Object o : nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            for (Object connector1 : node.connectors()) {
               connector = (TSConnector) connector1;
               if (connector.isVisible()) {
                  connectorLabel = connector.firstLabelTouching(rect, exclude);
                  if (connectorLabel != null) {
                     return connectorLabel;
                  }
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets the last connector label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each connector.
    *
    * @return last connector label whose bounds intersect the specified bounds.
    */
   public TSConnectorLabel getLastConnectorLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalLastConnectorLabelTouchingBounds(exMidRect, exclude);
   }


   /**
    * Gets the last connector label whose bounds intersect the specified bounds.
    * This method is useful if you only need to select one connector label.
    *
    * @param rect the specified bounds.
    * @param exclude an object passed on to the search of each connector.
    *
    * @return last connector label whose bounds intersect the specified bounds.
    */
   public TSConnectorLabel getLocalLastConnectorLabelTouchingBounds(TSConstRect rect, TSGeometricObject exclude) {
      TSDNode node;
      TSConnector connector;
      TSConnectorLabel connectorLabel;

      for (ListNode i = ((NodeList2) nodeSet).lastNode(); i != null; i = i.previous()) {
         node = (TSDNode) i.getData();
         if (node.isVisible()) {

            for (ListNode m = ((NodeList2) node.connectors()).lastNode(); m != null; m = m.previous()) {
               connector = (TSConnector) m.getData();
               if (connector.isVisible()) {
                  connectorLabel = connector.getLocalLastLabelTouchingBounds(rect, exclude);
                  if (connectorLabel != null) {
                     return connectorLabel;
                  }
               }
            }
         }
      }

      return null;
   }


   /**
    * Gets a list of nodes that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of nodes that are contained within the specified rectangle.
    */
   public List getNodesInsideBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalNodesInsideBounds(exMidRect, list);
   }


   /**
    * Gets a list of nodes that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of nodes that are contained within the specified rectangle.
    */
   public List getLocalNodesInsideBounds(TSConstRect rect, List list) {
      TSDNode node;
      if (list == null) {
         list = new Vector();
      }

      for (Object o : nodeSet) {
         node = (TSDNode) o;

         if (node.isVisible()) {
            if (node.locallyInside(rect)) {
               list.add(0, node);
            }
         }
      }

      return list;
   }

   /**
    * Gets a list of edges that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of edges that are contained within the specified rectangle.
    */
   public List getEdgesInsideBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalEdgesInsideBounds(exMidRect, list);
   }


   /**
    * Gets a list of edges that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of edges that are contained within the specified rectangle.
    */
   public List getLocalEdgesInsideBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      for (Object o : edgeSet) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {

            if (edge.locallyInside(rect)) {
               list.add(0, edge);
            }
         }
      }

      return getIntergraphEdgesInsideBounds(rect, list);
   }


   /**
    * Gets a list of intergraph edges that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional container. A <code>List</code> is created if necessary.
    *
    * @return the list of intergraph edges that are contained within the specified rectangle.
    * @see TSDEdge#inside(com.ralrotro.drawing.geometry.TSConstRect)
    */
   public List getIntergraphEdgesInsideBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      List intergraphEdges = graphMgr.intergraphEdges();
      for (Object intergraphEdge : intergraphEdges) {
         edge = (TSDEdge) intergraphEdge;

         if (edge.isVisible() && edge.isViewable() && this == graphMgr.getIntergraphEdgeOwner(edge)
              && edge.inside(rect)) {
            list.add(0, edge);
         }
      }

      return list;
   }

   /**
    * Gets a list of connectors that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of connectors that are contained within the specified rectangle.
    */
   public List getConnectorsInsideBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalConnectorsInsideBounds(exMidRect, list);
   }


   /**
    * Gets a list of connectors that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of connectors that are contained within the specified rectangle.
    */
   public List getLocalConnectorsInsideBounds(TSConstRect rect, List list) {
      TSDNode node;
      if (list == null) {
         list = new Vector();
      }

      TSGraph g = this;

      for (Object o : g.nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            list = node.getLocalConnectorsInsideBounds(rect, list);
         }
      }
      return list;
   }


   /**
    * Gets a list of path edges that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of path edges that are contained within the specified rectangle.
    */
   public List getPathEdgesInsideBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalPathEdgesInsideBounds(exMidRect, list);
   }


   /**
    * Gets a list of path edges that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of path edges that are contained within the specified rectangle.
    */
   public List getLocalPathEdgesInsideBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               list = edge.getLocalPathEdgesInsideBounds(rect, list);
            }
         }
      }

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            list = edge.getLocalPathEdgesInsideBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets a list of path nodes that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds in expanded display coordinates
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of path nodes that are contained within the specified rectangle.
    */
   public List getPathNodesInsideBounds(TSConstRect rect, List list) {
      TSRect transformedRect = new TSRect(rect);
      inverseExpandedTransformRect(transformedRect);
      return getLocalPathNodesInsideBounds(transformedRect, list);
   }


   /**
    * Gets a list of path nodes that are contained within the specified rectangle
    * in local coordinates.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of path nodes that are contained within the specified rectangle.
    */
   public List getLocalPathNodesInsideBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            list = edge.getLocalPathNodesInsideBounds(rect, list);
         }
      }

      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();
      if (graphMgr != null && graphMgr.queryIntergraph() != null) {
         List intergraphEdges = graphMgr.intergraphEdges();
         for (Object intergraphEdge : intergraphEdges) {
            edge = (TSDEdge) intergraphEdge;
            if (edge.isVisible() && this == graphMgr.getIntergraphEdgeOwner(edge) && edge.isViewable()) {
               list = edge.getLocalPathNodesInsideBounds(rect, list);
            }
         }
      }

      return list;
   }


   /**
    * Gets a list of node labels that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of node labels that are contained within the specified rectangle.
    */
   public List getNodeLabelsInsideBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalNodeLabelsInsideBounds(exMidRect, list);
   }


   /**
    * Gets a list of node labels that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of node labels that are contained within the specified rectangle.
    */
   public List getLocalNodeLabelsInsideBounds(TSConstRect rect, List list) {
      TSDNode node;

      if (list == null) {
         list = new Vector();
      }

      for (Object o : nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            list = node.getLocalLabelsInsideBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets a list of edge labels that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of edge labels that are contained within the specified rectangle.
    */
   public List getEdgeLabelsInsideBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalEdgeLabelsInsideBounds(exMidRect, list);
   }


   /**
    * Gets a list of edge labels that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of edge labels that are contained within the specified rectangle.
    */
   public List getLocalEdgeLabelsInsideBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (edge.isVisible()) {
            list = edge.getLocalLabelsInsideBounds(rect, list);
         }
      }

      return getIntergraphEdgeLabelsInsideBounds(rect, list);
   }


   /**
    * Gets a list of intergraph edge labels that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of intergraph edge labels that are contained within the specified rectangle.
    */
   public List getIntergraphEdgeLabelsInsideBounds(TSConstRect rect, List list) {
      TSDEdge edge;
      if (list == null) {
         list = new Vector();
      }

      TSGraphManager graphMgr = getOwnerGraphManager();
      List intergraphEdges = graphMgr.intergraphEdges();

      for (Object intergraphEdge : intergraphEdges) {
         edge = (TSDEdge) intergraphEdge;
         // Only visible intergraph edges owned by this graph are checked, using local label bounds.
         if (edge.isVisible() && edge.isViewable()
              && ((TSDGraphManager) graphMgr).getIntergraphEdgeOwner(edge) == this) {
            list = edge.getLocalLabelsInsideBounds(rect, list);
         }
      }

      return list;
   }


   /**
    * Gets a list connector labels that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of connector labels that are contained within the specified rectangle.
    */
   public List getConnectorLabelsInsideBounds(TSConstRect rect, List list) {
      TSRect exMidRect = new TSRect(rect);
      inverseExpandedTransformRect(exMidRect);
      return getLocalConnectorLabelsInsideBounds(exMidRect, list);
   }


   /**
    * Gets a list connector labels that are contained within the specified rectangle.
    *
    * @param rect rectangle bounds
    * @param list optional list to add the results to. It is created if null.
    *
    * @return the list of connector labels that are contained within the specified rectangle.
    */
   public List getLocalConnectorLabelsInsideBounds(TSConstRect rect, List list) {
      TSDNode node;
      TSConnector connector;
      if (list == null) {
         list = new Vector();
      }

      for (Object o : nodes()) {
         node = (TSDNode) o;
         if (node.isVisible()) {
            for (Object connector1 : node.connectors()) {
               connector = (TSConnector) connector1;
               if (connector.isVisible()) {
                  list = connector.getLocalLabelsInsideBounds(rect, list);
               }
            }
         }
      }

      return list;
   }


   /**
    * Gets the tailor of this graph.
    *
    * @return the tailor of this graph.
    */
   public TSGraphTailor getTailor() {
      return tailor;
   }


   /**
    * Called after an edge becomes connected.
    *
    * @param edge       the connected edge.
    */
   @Override
   protected void onEdgeBecomesConnected(TSEdge edge) {
      super.onEdgeBecomesConnected(edge);
      // The label count follows the connected state: labels are added when an edge connects and
      // taken away when it disconnects.
      edgeLabelCount += ((TSDEdge) edge).numberOfLabels();
   }


   /**
    * Called after an edge becomes disconnected.
    *
    * @param edge       the disconnected edge.
    */
   @Override
   protected void onEdgeBecomesDisconnected(TSEdge edge) {
      super.onEdgeBecomesDisconnected(edge);
      edgeLabelCount -= ((TSDEdge) edge).numberOfLabels();
   }


   /**
    * Gets the number of edge labels in this graph.
    *
    * @return the number of edge labels in this graph.
    */
   public int numberOfEdgeLabels() {
      return edgeLabelCount;
   }


   /**
    * Adds the node and connector label counts of the specified node to this graph's label count.
    *
    * @param n the node whose labels are to be added to this graph's label count.
    */
   void addNodeLabelCounts(TSNode n) {
      nodeLabelCount += ((TSDNode) n).numberOfLabels();
      connectorLabelCount += ((TSDNode) n).numberOfConnectorLabels();
   }


   /**
    * Removes the node and connector label counts of the specified node from this graph's label count.
    *
    * @param n the node whose labels are to be removed from this graph's label count.
    */
   void removeNodeLabelCounts(TSNode n) {
      nodeLabelCount -= ((TSDNode) n).numberOfLabels();
      connectorLabelCount -= ((TSDNode) n).numberOfConnectorLabels();
   }


   /**
    * Gets the number of node labels in this graph.
    *
    * @return the number of node labels in this graph.
    */
   public int numberOfNodeLabels() {
      return nodeLabelCount;
   }


   /**
    * Gets the number of connector labels in this graph.
    *
    * @return the number of connector labels in this graph.
    */
   public int numberOfConnectorLabels() {
      return connectorLabelCount;
   }


   /**
    * Gets the number of labels in this graph.
    *
    * @return the number of labels in this graph.
    */
   public int numberOfLabels() {
      return numberOfNodeLabels() + numberOfEdgeLabels() + numberOfConnectorLabels();
   }


   /**
    * Inserts a node into this graph.
    *
    * @param node       the node to insert into this graph.
    */
   @Override
   public void insert(TSNode node) {
      super.insert(node);
      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();

      // Nested graphs under an inserted expanded node take on this graph's viewability and anchor
      // status; hide graphs are skipped.
      if (node.isExpanded() && !isHideGraph()) {
         TSDGraph containedGraph = (TSDGraph) node.getChildGraph();
         List nestedGraphs = TSNestingManager.getNestedGraphsWithin(containedGraph);

         for (Object nestedGraph : nestedGraphs) {
            ((TSDGraph) nestedGraph).setViewability(isViewable());
            ((TSDGraph) nestedGraph).setUnderAnchorGraph(isUnderAnchorGraph());
         }
      }

      if (graphMgr != null && graphMgr.isBoundsUpdatingEnabled()) {
         TSDGraph parentGraph;

         // adjust the bounds of the graphs owning the incident intergraph edges
         List hideEdges = node.buildIncidentIntergraphEdgeList(true, true, true, false, true);
         for (Object edge : hideEdges) {
            TSDEdge hideEdge = (TSDEdge) edge;
            if (hideEdge.isReachable()) {
               parentGraph = graphMgr.getIntergraphEdgeOwner(hideEdge);

               if (parentGraph != null) {
                  parentGraph.updateGraphBoundsOnInsert(hideEdge.getLocalBounds(WITH_EVERYTHING));
               }
            }

         }
      }

      updateGraphBoundsOnInsert(((TSDNode) node).getLocalBounds(WITH_EVERYTHING));

      // The nested graph's transform is refitted to the node after insertion, when the node's
      // position within this graph is known.
      if (node.isExpanded()) {
         // Fit the nested graph's transform to the expanded node.
         TSExpTransform nodeTransform = TSNestingManager.fitToNestedGraph((TSDNode) node);
         ((TSDGraph) node.getChildGraph()).updateTransform(nodeTransform);
      }
   }


   /**
    * Removes a node from this graph.
    *
    * @param node       the node to remove from this graph.
    */
   @Override
   public void remove(TSNode node) {
      TSDGraphManager graphMgr = (TSDGraphManager) getOwnerGraphManager();

      // Record the owners of the intergraph edges that this deleted node was incident to.
      TSDGraph parentGraph;
      // The owners are collected before removal, because the incident edge list cannot be built
      // once the node is gone.
      List hideEdgeParents = null;
      if (graphMgr.isBoundsUpdatingEnabled()) {
         hideEdgeParents = new Vector();
         List hideEdges = node.buildIncidentIntergraphEdgeList(true, true, true, false, true);
         for (Object edge : hideEdges) {
            TSDEdge hideEdge = (TSDEdge) edge;
            if (hideEdge.isReachable()) {
               parentGraph = graphMgr.getIntergraphEdgeOwner(hideEdge);

               if (parentGraph != null) {
                  hideEdgeParents.add(parentGraph);
               }
            }
         }
      }

      // The child graphs of a removed node are no longer viewable.
      if (node.hasChildGraph()) {
         // The child graph itself is added after its descendants, so all nested levels are hidden.
         LinkedNodeList allChildGraphs = new NodeList2();
         node.getChildGraph().buildAllChildGraphList(allChildGraphs);
         allChildGraphs.add(node.getChildGraph());

         //update the child graphs' viewability and underAnchorGraph status
         for (Object childGraph : (Iterable) allChildGraphs) {
            ((TSDGraph) childGraph).setViewability(false);
            ((TSDGraph) childGraph).setUnderAnchorGraph(false);
         }
      }

      super.remove(node);

      if (isGeometryChangeNotified()) {
         updateGraphBoundsOnRemove(((TSDNode) node).getLocalBounds(WITH_EVERYTHING));
      }

      // update the bounds of the graphs that owned the incident intergraph edges.
      if (hideEdgeParents != null) {
         for (Object hideEdgeParent : hideEdgeParents) {
            parentGraph = (TSDGraph) hideEdgeParent;
            if (parentGraph.isBoundsUpdatingEnabled()) {
               parentGraph.updateBounds();
            }
         }
      }
   }


   /**
    * Removes an edge from this graph.
    *
    * @param edge       the edge to remove from this graph.
    */
   @Override
   public void remove(TSEdge edge) {
      // The owner is read before removal, since removal can change the edge's transform graph.
      TSDGraph parent = (TSDGraph) edge.getTransformGraph();
      super.remove(edge);
      if (edge.isIntergraphEdge() && ((TSDEdge) edge).isReachable() && parent != null
           && !parent.isHideGraph() && isGeometryChangeNotified()) {
         parent.updateGraphBoundsOnRemove(((TSDEdge) edge).getLocalBounds(WITH_EVERYTHING));
      }
   }


   /**
    * Sets the local bounds of this graph from a rectangle in expanded display coordinates.
    *
    * @param newLocalBounds the new bounds in expanded display coordinates
    *
    */
   void setLocalBoundsFromExpanded(TSConstRect newLocalBounds) {
      TSRect unexternalizedRect = new TSRect(newLocalBounds);
      inverseExpandedTransformRect(unexternalizedRect);
      setLocalBounds(unexternalizedRect);
   }

   /**
    * Sets the minimum axis-parallel rectangle that contains
    * the graph's geometry in local coordinates.
    *
    * @param newLocalBounds the minimum axis-parallel rectangle that contains
    *                       the graph's geometry in local coordinates to set.
    */
   public void setLocalBounds(TSConstRect newLocalBounds) {
      // The change event is fired only when the geometry really differs, so listeners are not
      // notified about no-op updates.
      if (!newLocalBounds.equalGeometry(bounds)) {
         TSConstRect oldBounds = new TSConstRect(bounds);

         bounds.setBounds(newLocalBounds);

         // The event carries the old bounds as a copy, since bounds is changed in place by the
         // next step.
         TSDrawingChangeEvent ev = new TSDrawingChangeEvent(8388608L,
                 new TSDrawingChangeEventData(this, oldBounds, newLocalBounds));
         fireEvent(ev);
      }
   }


   /**
    * Sets the boolean flag indicating whether this graph's bounds are stale or not.
    *
    * @param b       <code>true</code> if this graph's bounds are stale; <code>false</code> otherwise.
    */
   public void setBoundsStale(boolean b) {
      boundsStale = b;
   }


   /**
    * Notifies nesting anchor of bounds change in nested graph.
    */
   protected void notifyParentOnBoundsUpdate() {
      TSGraphMember parent = getParent();
      if (parent != null && parent.isExpanded()) {
         TSNestingManager.getManager((TSDGraphManager) getOwnerGraphManager()).updateOnNestedGraphBoundsChange((TSDNode) parent);
      }
   }

   /**
    * Checks if graph bounds will update automatically(events fired on any topology changes).
    *
    * @return <code>true</code>, if graph bounds update is enabled;
    *         <code>false</code>, otherwise.
    */
   public boolean isBoundsUpdatingEnabled() {
      if (getOwnerGraphManager() != null) {
         return ((TSDGraphManager) getOwnerGraphManager()).isBoundsUpdatingEnabled();
      }
      return false;
   }

   /**
    * Enables graph bounds to update automatically(events fired on any topology changes).
    *
    * @param b if <code>true</code>, enables graph bounds to update automatically.
    */
   public void setBoundsUpdatingEnabled(boolean b) {
      if (getOwnerGraphManager() != null) {
         ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(b);
      }
   }

   /**
    * Updates the bounds of this graph by computing the minimum axis-parallel rectangle
    * that contains the graph's geometry.
    */
   public void updateBounds() {
      TSRect newLocalBounds = new TSRect();
      TSDNode node;
      TSDEdge edge;
      TSGraphManager graphMgr;

      // The first node seeds the rectangle and every later element is merged into it; an empty
      // graph keeps the default empty rectangle.
      if (numberOfNodes() > 0) {
         ListNode firstNode = ((NodeList2) nodeSet).firstNode();
         node = (TSDNode) firstNode.getData();

         // Determine the node bounding box of a graph.
         newLocalBounds.setBounds(node.getLocalBounds(WITH_EVERYTHING));

         for (ListNode it = firstNode.next(); it != null; it = it.next()) {
            node = (TSDNode) it.getData();
            node.mergeLocalBounds(newLocalBounds, WITH_EVERYTHING);
         }

         // Update bounds for intergraph edges.
         graphMgr = getOwnerGraphManager();

         if (graphMgr != null && graphMgr.queryIntergraph() != null) {
            List intergraphEdges = graphMgr.intergraphEdges();

            if (graphMgr != null && intergraphEdges.size() > 0) {
               for (Object intergraphEdge : intergraphEdges) {
                  edge = (TSDEdge) intergraphEdge;
                  if (edge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(edge) == this) {
                     // Clipping points and label bounds are refreshed before merging, so the
                     // merged edge extent is current.
                     edge.recomputeClippingPoints();
                     edge.ltUpdateBoundsOfLabels();
                     edge.mergeLocalBounds(newLocalBounds, WITH_EVERYTHING);
                  }
               }
            }
         }

         // Update bounds for edges.
         for (Object o : edges()) {
            edge = (TSDEdge) o;
            edge.recomputeClippingPoints();
            edge.ltUpdateBoundsOfLabels();
            edge.mergeLocalBounds(newLocalBounds, WITH_EVERYTHING);
         }
      }

      setBoundsStale(false);

      // With no nodes the empty bounds keep the previous center, so the graph does not jump to the
      // origin.
      if (numberOfNodes() == 0 && bounds != null) {
         newLocalBounds.setCenter(bounds.getCenter());
      }

      // Set the bounds only if they changed.
      if (bounds != null && (bounds.getBottom() != newLocalBounds.getBottom()
              || bounds.getTop() != newLocalBounds.getTop()
              || bounds.getRight() != newLocalBounds.getRight()
              || bounds.getLeft() != newLocalBounds.getLeft())) {
         setLocalBounds(newLocalBounds);
      }

      // The parent is notified even if the bounds did not change.
      notifyParentOnBoundsUpdate();
   }

   /**
    * Recomputes the right side of the bounds from the right-most element.
    */
   void growRightToContents() {
      // The search starts at the opposite side, so if no element lies further out the graph
      // collapses to zero width on that side.
      double right = bounds.getLeft();
      TSDNode node;

      for (Object o : nodes()) {
         node = (TSDNode) o;
         double localRight = node.getLocalRight(WITH_EVERYTHING);
         if (localRight > right) {
            right = localRight;
         }
      }

      if (!isHideGraph()) {
         List intergraphEdges = getOwnerGraphManager().intergraphEdges();
         if (intergraphEdges.size() > 0) {
            for (Object intergraphEdge : intergraphEdges) {
               TSDEdge edge = (TSDEdge) intergraphEdge;

               if (edge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(edge) == this) {
                  double localRight = edge.getLocalRight(WITH_EVERYTHING);
                  if (localRight > right) {
                     right = localRight;
                  }
               }
            }
         }
      }

      for (Object o : edges()) {
         TSDEdge edge = (TSDEdge) o;
         double localRight = edge.getLocalRight(WITH_EVERYTHING);
         if (localRight > right) {
            right = localRight;
         }
      }

      if (bounds.getRight() != right) {
         TSRect newLocalBounds = new TSRect(bounds);
         newLocalBounds.setRight(right);
         setLocalBounds(newLocalBounds);

         notifyParentOnBoundsUpdate();
      }
   }

   /**
    * Recomputes the left side of the bounds from the left-most element.
    */
   void growLeftToContents() {
      double left = bounds.getRight();
      TSDNode node;

      for (Object o : nodes()) {
         node = (TSDNode) o;
         double localLeft = node.getLocalLeft(WITH_EVERYTHING);
         if (localLeft < left) {
            left = localLeft;
         }
      }

      if (!isHideGraph()) {
         List intergraphEdges = getOwnerGraphManager().intergraphEdges();
         if (intergraphEdges.size() > 0) {
            for (Object intergraphEdge : intergraphEdges) {
               TSDEdge edge = (TSDEdge) intergraphEdge;

               if (edge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(edge) == this) {
                  double localLeft = edge.getLocalLeft(WITH_EVERYTHING);
                  if (localLeft < left) {
                     left = localLeft;
                  }
               }
            }
         }
      }

      for (Object o : edges()) {
         TSDEdge edge = (TSDEdge) o;
         double localLeft = edge.getLocalLeft(WITH_EVERYTHING);
         if (localLeft < left) {
            left = localLeft;
         }
      }

      if (bounds.getLeft() != left) {
         TSRect newLocalBounds = new TSRect(bounds);
         newLocalBounds.setLeft(left);
         setLocalBounds(newLocalBounds);

         notifyParentOnBoundsUpdate();
      }
   }

   /**
    * Recomputes the top of the bounds from the top-most element.
    */
   void growTopToContents() {
      double top = bounds.getBottom();
      TSDNode node;

      for (Object o : nodes()) {
         node = (TSDNode) o;
         double localTop = node.getLocalTop(WITH_EVERYTHING);
         if (localTop > top) {
            top = localTop;
         }
      }

      if (!isHideGraph()) {
         List intergraphEdges = getOwnerGraphManager().intergraphEdges();
         if (intergraphEdges.size() > 0) {
            for (Object intergraphEdge : intergraphEdges) {
               TSDEdge edge = (TSDEdge) intergraphEdge;

               if (edge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(edge) == this) {
                  double localTop = edge.getLocalTop(WITH_EVERYTHING);
                  if (localTop > top) {
                     top = localTop;
                  }
               }
            }
         }
      }

      for (Object o : edges()) {
         TSDEdge edge = (TSDEdge) o;
         double localTop = edge.getLocalTop(WITH_EVERYTHING);
         if (localTop > top) {
            top = localTop;
         }
      }

      if (bounds.getTop() != top) {
         TSRect newLocalBounds = new TSRect(bounds);
         newLocalBounds.setTop(top);
         setLocalBounds(newLocalBounds);

         notifyParentOnBoundsUpdate();
      }
   }

   /**
    * Recomputes the bottom of the bounds from the bottom-most element.
    */
   void growBottomToContents() {
      double bottom = bounds.getTop();
      TSDNode node;

      for (Object o : nodes()) {
         node = (TSDNode) o;
         double localBottom = node.getLocalBottom(WITH_EVERYTHING);
         if (localBottom < bottom) {
            bottom = localBottom;
         }
      }

      if (!isHideGraph()) {
         List intergraphEdges = getOwnerGraphManager().intergraphEdges();
         if (intergraphEdges.size() > 0) {
            for (Object intergraphEdge : intergraphEdges) {
               TSDEdge edge = (TSDEdge) intergraphEdge;

               if (edge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(edge) == this) {
                  double localBottom = edge.getLocalBottom(WITH_EVERYTHING);
                  if (localBottom < bottom) {
                     bottom = localBottom;
                  }
               }
            }
         }
      }

      for (Object o : edges()) {
         TSDEdge edge = (TSDEdge) o;
         double localBottom = edge.getLocalBottom(WITH_EVERYTHING);
         if (localBottom < bottom) {
            bottom = localBottom;
         }
      }

      if (bounds.getBottom() != bottom) {
         TSRect newLocalBounds = new TSRect(bounds);
         newLocalBounds.setBottom(bottom);
         setLocalBounds(newLocalBounds);

         notifyParentOnBoundsUpdate();
      }
   }

   /**
    * Recomputes new bounds, based on the graph elements contained within area.
    * Only recompute the specified sides.
    *
    * @param sides the sides of bounds to recompute.
    */
   void recomputeBoundsOnSides(int sides) {
      // Coalescing is turned on while sides are recomputed and restored to its previous value at
      // the end.
      boolean prevCoalesce = isCoalesce();
      setCoalesce(true);

      TSDNode node;
      TSDEdge edge;
      TSRect inclusion = null;
      TSGraphManager graphMgr;
      boolean left = (sides & SIDE_LEFT_MASK) != 0;
      boolean right = (sides & SIDE_RIGHT_MASK) != 0;
      boolean top = (sides & SIDE_TOP_MASK) != 0;
      boolean bottom = (sides & SIDE_BOTTOM_MASK) != 0;

      for (Object o : nodes()) {
         node = (TSDNode) o;
         // The first element seeds the inclusion rectangle; with no elements it stays null and the
         // bounds are left unchanged.
         if (inclusion == null) {
            inclusion = new TSRect(node.getLocalBounds(WITH_EVERYTHING));
         } else {
            node.mergeLocalBounds(inclusion, WITH_EVERYTHING);
         }
      }

      // Hide graphs skip intergraph edges, since those belong to displayed graphs.
      if (!isHideGraph()) {
         graphMgr = getOwnerGraphManager();
         if (graphMgr.queryIntergraph() != null) {
            List intergraphEdges = graphMgr.intergraphEdges();
            if (intergraphEdges.size() > 0) {
               for (Object intergraphEdge : intergraphEdges) {
                  edge = (TSDEdge) intergraphEdge;
                  if (edge.isReachable() && ((TSDGraphManager) getOwnerGraphManager()).getIntergraphEdgeOwner(edge) == this) {
                     if (inclusion == null) {
                        inclusion = new TSRect(edge.getLocalBounds(WITH_EVERYTHING));
                     } else {
                        edge.mergeLocalBounds(inclusion, WITH_EVERYTHING);
                     }
                  }
               }
            }
         }
      }

      for (Object o : edges()) {
         edge = (TSDEdge) o;
         if (inclusion == null) {
            inclusion = new TSRect(edge.getLocalBounds(WITH_EVERYTHING));
         } else {
            edge.mergeLocalBounds(inclusion, WITH_EVERYTHING);
         }
      }

      boolean changed = false;
      if (inclusion != null) {
         TSRect newLocalBounds = new TSRect(bounds);
         if (left && newLocalBounds.getLeft() != inclusion.getLeft()) {
            newLocalBounds.setLeft(inclusion.getLeft());
            changed = true;
         }

         if (right && newLocalBounds.getRight() != inclusion.getRight()) {
            newLocalBounds.setRight(inclusion.getRight());
            changed = true;
         }
         if (top && newLocalBounds.getTop() != inclusion.getTop()) {
            newLocalBounds.setTop(inclusion.getTop());
            changed = true;
         }
         if (bottom && newLocalBounds.getBottom() != inclusion.getBottom()) {
            newLocalBounds.setBottom(inclusion.getBottom());
            changed = true;
         }

         if (changed) {
            setLocalBounds(newLocalBounds);
            notifyParentOnBoundsUpdate();
         }
      }
      setCoalesce(prevCoalesce);
   }

   /**
    * Gets the sides of this graph's bounds that the passed rectangle reaches.
    * The low bits hold the number of such sides; the side masks mark which ones.
    *
    * @return the bounding sides of <code>side</code>.
    */
   int getBoundarySides(TSConstRect side) {
      // Each reached side adds its mask plus one, so the low four bits count the sides and the
      // high bits name them. An object touching top and left gives 0x11 + 0x81 = 0x92: count 2,
      // with the top and left bits set.
      int boundarysides = 0;
      if (side.getTop() >= bounds.getTop()) {
         boundarysides += (SIDE_TOP_MASK + 1);
      }
      if (side.getBottom() <= bounds.getBottom()) {
         boundarysides += (SIDE_BOTTOM_MASK + 1);
      }
      if (side.getLeft() <= bounds.getLeft()) {
         boundarysides += (SIDE_LEFT_MASK + 1);
      }
      if (side.getRight() >= bounds.getRight()) {
         boundarysides += (SIDE_RIGHT_MASK + 1);
      }

      return boundarysides;
   }

   /**
    * Gets whether the margins are reset to their original values on bounds updates.
    *
    * @return the update original margins flag.
    */
   public boolean getUpdateOriginalMargins() {
      return updateOriginalMargins;
   }

   /**
    * Sets whether the margins are reset to their original values on bounds updates.
    *
    * @param b if <code>true</code> the margins will be reset to the original margins.
    */
   public void setUpdateOriginalMargins(boolean b) {
      updateOriginalMargins = b;
   }

   /**
    * Sets the current margins to the original margins.
    */
   void resetMarginsToOriginal() {
      // Margins are restored only when the update original margins flag is set; the parent is
      // notified only if the frame bounds really changed.
      if(updateOriginalMargins) {

         TSRect localBounds = new TSRect(getLocalFrameBounds());

         TSGraphTailor tailor = getTailor();
         boolean coalesce = isCoalesce();
         // Coalescing is on while all four margins are set, so the four changes act together; the
         // previous setting is restored.
         setCoalesce(true);
         tailor.setTopMargin(tailor.getOriginalTopMargin());
         tailor.setBottomMargin(tailor.getOriginalBottomMargin());
         tailor.setLeftMargin(tailor.getOriginalLeftMargin());
         tailor.setRightMargin(tailor.getOriginalRightMargin());
         setCoalesce(coalesce);

         if (!getLocalFrameBounds().equalGeometry(localBounds)) {
            notifyParentOnBoundsUpdate();
         }
      }
   }

   /**
    * Updates the bounds of this graph by incorporating the geometry of the inserted object
    * into the graph's bounds if automatic bounds update is enabled; otherwise, simply
    * indicate that the bounds have been made stale.
    *
    * @param objectBounds the bounding rectangle of the geometry of the inserted object.
    */
   protected void updateGraphBoundsOnInsert(TSConstRect objectBounds) {
      // Do not update bounds during reading.
      if (getOwnerGraphManager() != null
              && !((TSDGraphManager) getOwnerGraphManager()).isReadingInProgress()) {

         resetMarginsToOriginal();

         if (isBoundsUpdatingEnabled()) {
            // An empty rectangle is replaced rather than merged, so stale empty bounds at the
            // origin do not stretch the new bounds.
            if (bounds.isEmpty()) {
               setLocalBounds(objectBounds);
            } else {
               TSRect rect = new TSRect(bounds);
               rect.merge(objectBounds);
               setLocalBounds(rect);
            }

            notifyParentOnBoundsUpdate();

            // The bounds are up to date now.
            setBoundsStale(false);
         } else {
            setBoundsStale(true);
         }
      }
   }


   /**
    * Updates the bounds of this graph by removing the bounds of the removed object
    * from the graph's bounds if automatic bounds update is enabled; otherwise, simply
    * indicate that the bounds have been made stale.
    *
    * @param objectBounds the bounding rectangle of the geometry of the removed object.
    */
   protected void updateGraphBoundsOnRemove(TSConstRect objectBounds) {
      // Do not update bounds during reading.
      if (getOwnerGraphManager() == null
              || !((TSDGraphManager) getOwnerGraphManager()).isReadingInProgress()) {
         resetMarginsToOriginal();

         if (isBoundsUpdatingEnabled()) {
            // If the removed object was not inside the cached bounds, the cache is inconsistent,
            // so a full recompute is done instead of an incremental one.
            if (!bounds.contains(objectBounds)) {
               updateBounds();
               return;
            }

            int sides = getBoundarySides(objectBounds);
            // The low bits of the result count reached sides, since each reached side adds its
            // mask plus one; a count of 1 means exactly one side, so only that side is regrown
            // from the contents.
            if ((sides & 0xf) == 1) {
               // the object reaches exactly one side
               if ((sides & SIDE_LEFT_MASK) != 0) {
                  growLeftToContents();
               } else if ((sides & SIDE_RIGHT_MASK) != 0) {
                  growRightToContents();
               } else if ((sides & SIDE_TOP_MASK) != 0) {
                  growTopToContents();
               } else if ((sides & SIDE_BOTTOM_MASK) != 0) {
                  growBottomToContents();
               }

            } else if ((sides & 0xf) == (1 << 2) && numberOfNodes() <= 0) {
               // the object reached all four sides and no node is left
               TSRect r = new TSRect(bounds);
               r.setWidth(0);
               r.setHeight(0);
               setLocalBounds(r);
               notifyParentOnBoundsUpdate();
            } else if (sides > 0) {
               // several sides involved: recompute them.
               recomputeBoundsOnSides(sides);
            }

            setBoundsStale(false);
         } else {
            setBoundsStale(true);
         }
      }
   }


   /**
    * Updates the bounds of this graph for an object that moved from the old bounds
    * to the new bounds if automatic bounds update is enabled; otherwise, simply
    * indicate that the bounds have been made stale.
    *
    * @param oldBounds the bounding rectangle of the object before the move.
    * @param newBounds the bounding rectangle of the object after the move.
    */
   protected void updateGraphBoundsOnMove(TSConstRect oldBounds, TSConstRect newBounds) {
      // Do not update bounds during reading.
      if (getOwnerGraphManager() != null
              && !((TSDGraphManager) getOwnerGraphManager()).isReadingInProgress()) {
         resetMarginsToOriginal();

         if (isBoundsUpdatingEnabled()) {
            int sides = getBoundarySides(oldBounds);

            if (sides == 0) {
               // object lay completely inside graph, simply expand.
               TSRect rect = new TSRect(bounds);
               boolean notify = rect.merge(newBounds);
               setLocalBounds(rect);
               if (notify) {
                  notifyParentOnBoundsUpdate();
               }
            } else if ((sides & 0xf) == (1 | (1 << 1))) {
               // three sides reached: recompute those sides first.
               recomputeBoundsOnSides(sides);

               // expand bounds by new side.
               TSRect rect = new TSRect(bounds);
               boolean notify = rect.merge(newBounds);
               setLocalBounds(rect);
               if (notify) {
                  notifyParentOnBoundsUpdate();
               }
            } else if ((sides & 0xf) == (1 << 2)) {
               // all four sides reached.
               if (numberOfNodes() <= 1) {
                  updateBounds();
               } else {
                  recomputeBoundsOnSides(sides);
                  // expand bounds by new side
                  TSRect rect = new TSRect(bounds);
                  boolean notify = rect.merge(newBounds);
                  setLocalBounds(rect);
                  if (notify) {
                     notifyParentOnBoundsUpdate();
                  }
               }
            } else {
               // With one or two sides reached, bounds only need to grow unless the object moved
               // inward from a side it was on; in that case that side must shrink.
               boolean expand = true;

               if ((sides & SIDE_LEFT_MASK) != 0) {
                  // moved away from left
                  if (oldBounds.getLeft() < newBounds.getLeft()) {
                     expand = false;
                  }
               }

               if ((sides & SIDE_RIGHT_MASK) != 0) {
                  if (oldBounds.getRight() > newBounds.getRight()) {
                     expand = false;
                  }
               }

               if ((sides & SIDE_BOTTOM_MASK) != 0) {
                  if (oldBounds.getBottom() < newBounds.getBottom()) {
                     expand = false;
                  }
               }

               if ((sides & SIDE_TOP_MASK) != 0) {
                  if (oldBounds.getTop() > newBounds.getTop()) {
                     expand = false;
                  }
               }

               if (expand) {
                  // simply expand bounds on side containing node.
                  TSRect rect = new TSRect(bounds);
                  boolean notify = rect.merge(newBounds);
                  setLocalBounds(rect);
                  if (notify) {
                     notifyParentOnBoundsUpdate();
                  }
               } else {
                  recomputeBoundsOnSides(sides);

                  // expand bounds by new side.
                  TSRect rect = new TSRect(bounds);
                  boolean notify = rect.merge(newBounds);
                  setLocalBounds(rect);
                  if (notify) {
                     notifyParentOnBoundsUpdate();
                  }
               }
            }
            setBoundsStale(false);
         } else {
            setBoundsStale(true);
         }
      }
   }


   /**
    * Updates this graph's bounds as a result of an object being resized in this graph.
    * This method checks to see if updating is enabled, if the new size of the object
    * grows in both dimensions, and if the old bounds of the object
    * lies within this graph's bounds.
    *
    * @param oldBounds the old bounds of the resized object.
    * @param newBounds the new bounds of the resized object.
    */
   protected void updateGraphBoundsOnResize(TSConstRect oldBounds, TSConstRect newBounds) {
      // Do not update bounds during reading.
      if (getOwnerGraphManager() != null
              && !((TSDGraphManager) getOwnerGraphManager()).isReadingInProgress()) {
         if (isBoundsUpdatingEnabled()) {
            // Same consistency check as removal: an old object outside the bounds forces a full
            // recompute.
            if (!bounds.contains(oldBounds)) {
               resetMarginsToOriginal();
               updateBounds();
               return;
            }

            // Growing in both dimensions cannot shrink the graph, so a merge is enough; any shrink
            // is handled as a remove followed by an insert.
            if (oldBounds.getWidth() <= newBounds.getWidth()
                    && oldBounds.getHeight() <= newBounds.getHeight()) {
               // object grows in every direction, simply expand.
               TSRect rect = new TSRect(bounds);
               boolean notify = rect.merge(newBounds);
               setLocalBounds(rect);

               if (notify) {
                  resetMarginsToOriginal();
                  notifyParentOnBoundsUpdate();
               }
            } else {
               // object shrinks in one or more direction: remove old, and expand new.
               updateGraphBoundsOnRemove(oldBounds);
               updateGraphBoundsOnInsert(newBounds);
            }

            setBoundsStale(false);
         } else {
            setBoundsStale(true);
         }
      }
   }


   /**
    * Transfers this graph's topology in another graph manager to its
    * topology in this graph manager.
    *
    * @param graph the graph to transfer from.
    */
   @Override
   public void transfer(TSGraph graph) {
      ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(false);
      // Bounds updates are off during the transfer, and one full update is done at the end.
      super.transfer(graph);

      TSDGraph drawingGraph = (TSDGraph) graph;

      setHideGraph(drawingGraph.isHideGraph());
      hideOrHideFromGraph = drawingGraph.hideOrHideFromGraph;
      // The hide link is moved to this graph and cleared on the source, so two graphs never share
      // one hide graph.
      if (hideOrHideFromGraph != null) {
         hideOrHideFromGraph.hideOrHideFromGraph = this;
      }

      drawingGraph.hideOrHideFromGraph = null;

      ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(true);

      // Update the bounds explicitly, since updating was disabled during the transfer.
      ((TSDGraphManager) getOwnerGraphManager()).updateBounds();
   }


   /**
    * Copies the specified graph object to this graph object.
    *
    * @param object     the graph object to clone.
    * @param shallow    <code>true</code> if the copy is to be shallow;
    *                   <code>false</code> if the copy should be deep.
    */
   @Override
   public void copy(Object object, boolean shallow) {
      super.copy(object, shallow);
      if (object instanceof TSDGraph) {
         TSDGraph otherGraph = (TSDGraph) object;
         tailor.copy(otherGraph.tailor);
         bounds.setBounds(otherGraph.bounds);
         boundsStale = otherGraph.boundsStale;
         setGeometryChangeNotified(otherGraph.isGeometryChangeNotified());
         setHideGraph(otherGraph.isHideGraph());
         setViewability(otherGraph.isViewable());
         setUnderAnchorGraph(otherGraph.isUnderAnchorGraph());
         // The transform is cloned so that the two graphs never share one mutable transform.
         transform = otherGraph.getClonedTransform();
      }
   }


   /**
    * Duplicates the specified graph's topological structure.
    *
    * @param graph the specified graph from which to copy.
    * @param topologyOnly    passed to the superclass and to the hide graph copy.
    * @param m       passed to the superclass.
    * @param copyList   whether to take care of the hide graph.
    */
   @Override
   protected void duplicateTopology(TSGraph graph, boolean topologyOnly, boolean m, boolean copyList) {
      // Notification and bounds updating are saved, turned off for the copy, then restored before
      // one final bounds update.
      boolean isGeometryChangeNotified = isGeometryChangeNotified();
      boolean isBoundsUpdatingEnabled = isBoundsUpdatingEnabled();
      setGeometryChangeNotified(false);
      if (getOwnerGraphManager() != null) {
         ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(false);
      }
      super.duplicateTopology(graph, topologyOnly, m, copyList);
      if (graph instanceof TSDGraph && copyList) {
         TSGraphObject hide = ((TSDGraph) graph).hideGraph();
         if (hide != null) {
            // The new hide graph is stored as the source hide graph's utility object so that
            // copied elements can be mapped.
            TSGraph hideG = allocateHideGraph();
            hide.setUtilityObject(hideG);
            hideG.copy(hide, topologyOnly, null, null, true, true);
         }
      }
      setGeometryChangeNotified(isGeometryChangeNotified);
      if (getOwnerGraphManager() != null) {
         ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(isBoundsUpdatingEnabled);
      }
      updateBounds();
   }


   /**
    * Creates a mapping between old objects and their copies.
    *
    * @param oldObjects the objects to copy.
    * @param copies     cloned objects.
    */
   @Override
   protected void createMapping(Map oldObjects, Map copies) {
      super.createMapping(oldObjects, copies);
      if (hideGraph() != null) {
         hideGraph().createMapping(oldObjects, copies);
      }
   }


   /**
    * Determines if this graph's utility object is currently in use.
    *
    * @return <code>true</code> if this graph's utility object is currently in use;
    *         <code>false</code> otherwise.
    */
   @Override
   public boolean utilityObjectInUse() {
      boolean u = super.utilityObjectInUse();

      if (!u && hideGraph() != null) {
         u = hideGraph().utilityObjectInUse();
      }

      return u;
   }


   /**
    * Nullifies this graph's utility object.
    */
   @Override
   public void nullifyUtilityObject() {
      super.nullifyUtilityObject();

      if (hideGraph() != null) {
         hideGraph().nullifyUtilityObject();
      }
   }

   /**
    * Disposes of the memory used by this graph.
    */
   @Override
   public void dispose() {
      if (getParent() != null) {
         // Detaches from the parent member and discards this graph from the manager before the
         // superclass disposes it.
         getParent().setChildGraph(null);
         getOwnerGraphManager().discard(this);
      }

      super.dispose();
   }


   /**
    * Recursively assigns new IDs to this graph's objects.
    *
    * @param idt      a table of IDs.
    * @param prevId   the highest ID in this graph.
    *
    * @return         the new highest ID.
    */
   @Override
   public long assignIDs(TSGraphObjectTable idt, long prevId) {
      long id = super.assignIDs(idt, prevId);

      // Objects of the hide graph get IDs after this graph's own, continuing the same counter.
      if (TSHidingManager.hasHiddenNodes(this)) {
         for (Object o : hideGraph().nodes()) {
            TSDNode node = (TSDNode) o;
            id = node.assignIDs(idt, id);
         }
      }

      if (TSHidingManager.hasHiddenEdges(this)) {
         for (Object o : hideGraph().edges()) {
            TSDEdge edge = (TSDEdge) o;
            id = edge.assignIDs(idt, id);
         }

         for (Object o : hideGraph().disconnectedEdges()) {
            TSDEdge dEdge = (TSDEdge) o;
            id = dEdge.assignIDs(idt, id);
         }
      }

      return id;
   }


   /**
    * Allocates a new node.
    *
    * @return the allocated node.
    */
   @Override
   protected TSNode newNode() {

      return new TSDNode();
   }


   /**
    * Allocates a new node.
    *
    * @param id         an identifier; it is not used.
    *
    * @return the new node.
    */
   @Override
   protected TSNode newNode(int id) {
      return new TSDNode();
   }


   /**
    * Not supported at this level.
    *
    * @return never returns.
    */
   @Override
   protected TSEdge newEdge() {
      throw new UnsupportedOperationException("This cannot be used at this level. Use the graph manager's newEdge method instead.");
   }


   /**
    * Not supported at this level.
    *
    * @param id         the identifier of the new edge.
    *
    * @return never returns.
    */
   @Override
   protected TSEdge newEdge(int id) {
      throw new UnsupportedOperationException("This cannot be used at this level. Use the graph manager's newEdge method instead.");
   }


   /**
    * Adds an edge between two nodes.
    *
    * @param source     the source node of the new edge.
    * @param target     the target node of the new edge.
    *
    * @return           the edge between the specified nodes.
    */
   public TSEdge addEdge(TSNode source, TSNode target) {
      TSEdge edge = ((TSDGraphManager) getOwnerGraphManager()).newEdge();
      edge.setSourceNode(source);
      edge.setTargetNode(target);
      insert(edge);
      
      return edge;
   }


   /**
    * Adds an edge between two nodes.
    *
    * @param id         the identifier of the new edge.
    * @param source     the source node of the new edge.
    * @param target     the target node of the new edge.
    *
    * @return the added edge.
    */
   public TSEdge addEdge(int id, TSNode source, TSNode target) {
      TSEdge edge = ((TSDGraphManager) getOwnerGraphManager()).newEdge(id);
      edge.setSourceNode(source);
      edge.setTargetNode(target);
      insert(edge);
      
      return edge;
   }

   /**
    * Gets the main display diagram in the graph hierarchy.
    *
    * @return The display main diagram.
    */
   public TSDGraph getMainDisplayGraph() {
      TSDGraphManager gm = null;

      if (isHideGraph() && getOwner() != null) {
         gm = (TSDGraphManager) getOwner().getOwner();
      } else if (getOwner() != null) {
         gm = (TSDGraphManager) getOwner();
      }

      if (gm != null) {
         return gm.getMainDisplayGraph();
      }
      return null;
   }

   /**
    * Tests if the calling graph is the Display Graph.
    * @return true if it is, false if not.
    */
   public boolean isMainDisplayGraph() {
      return this == getMainDisplayGraph();
   }

   /**
    * Gets the Anchor graph of this graph if it has been assigned yet.
    *
    * @return the anchor graph of this graph
    */
   public TSDGraph getAnchorGraph() {
      TSGraphObject p = getOwner();

      if (p != null) {
         if (isHideGraph()) {
            return ((TSDGraphManager) p.getOwner()).getAnchorGraph();
         } else {
            return ((TSDGraphManager) p).getAnchorGraph();
         }
      }

      return null;
   }

   /**
    * Tests if the calling graph is the Anchor graph.
    *
    * @return true if it is, false if not.
    */
   public boolean isAnchorGraph() {
      return this == getAnchorGraph();
   }

   /**
    * Gets the edges of this graph that match the specified attribute bits.
    * With attributes -1 all edges are returned.
    * 
    * @param attributes an integer representing the attributes
    *
    * @return the list containing only the edges with properties specified
    */
   public List buildEdges(int attributes) {
      List edges = super.buildEdges(attributes);
      List allEdges = new NodeList2();

      for (Object o : edges) {
         TSDEdge edge = (TSDEdge) o;

         // Each pair of bits requires a property to be true or false, and an unset bit places no
         // condition. With attributes -1 every element is added, so -1 means all.
         if ((((attributes & 0x4) != 0 && edge.isMetaEdge()) || (attributes & 0x4) == 0) &&
              (((attributes & 0x8) != 0 && !edge.isMetaEdge()) || (attributes & 0x8) == 0) &&
              (((attributes & 0x10) != 0 && edge.isViewable()) || (attributes & 0x10) == 0) &&
              (((attributes & 0x20) != 0 && !edge.isViewable()) || (attributes & 0x20) == 0) &&
              (((attributes & 0x40) != 0 && edge.isReachable()) || (attributes & 0x40) == 0) &&
              (((attributes & 0x80) != 0 && !edge.isReachable()) || (attributes & 0x80) == 0) &&
              (((attributes & 0x1000) != 0 && edge.isUnderAnchorGraph()) || (attributes & 0x1000) == 0) &&
              (((attributes & 0x2000) != 0 && !edge.isUnderAnchorGraph()) || (attributes & 0x2000) == 0)) {

            allEdges.add(edge);
         } else {
            if (attributes == -1) {
               allEdges.add(edge);
            }
         }
      }

      return allEdges;
   }

   /**
    * Gets the nodes of this graph that match the specified attribute bits.
    * With attributes -1 all nodes are returned.
    * 
    * @param attributes an integer representing the attributes 
    *
    * @return the list containing only the nodes with properties specified
    */
   public List buildNodes(int attributes) {
      List nodes = nodes();
      List allNodes = new NodeList2();

      for (Object o : nodes) {
         TSDNode node = (TSDNode) o;
         
         if ((((attributes & 0x100) != 0 && node.isExpanded()) || (attributes & 0x100) == 0) &&
              (((attributes & 0x200) != 0 && !node.isExpanded()) || (attributes & 0x200) == 0) &&
              (((attributes & 0x400) != 0 && TSNestingManager.isCollapsed(node)) || (attributes & 0x400) == 0) &&
              (((attributes & 0x800) != 0 && !TSNestingManager.isCollapsed(node)) || (attributes & 0x800) == 0) &&
              (((attributes & 0x10) != 0 && node.isViewable()) || (attributes & 0x10) == 0) &&
              (((attributes & 0x20) != 0 && !node.isViewable()) || (attributes & 0x20) == 0) &&
              (((attributes & 0x40) != 0 && node.isReachable()) || (attributes & 0x40) == 0) &&
              (((attributes & 0x80) != 0 && !node.isReachable()) || (attributes & 0x80) == 0) &&
              (((attributes & 0x1000) != 0 && node.isUnderAnchorGraph()) || (attributes & 0x1000) == 0) &&
              (((attributes & 0x2000) != 0 && !node.isUnderAnchorGraph()) || (attributes & 0x2000) == 0)) {

            allNodes.add(node);
         } else {
            if (attributes == -1) {
               allNodes.add(node);
            }
         }
      }

      return allNodes;
   }

   /**
    * Gets the labels of the nodes that match the specified attribute bits.
    * 
    * @param attributes an integer representing the attributes 
    *
    * @return the list containing only the node labels with properties specified
    */
   public List buildNodeLabels(int attributes) {
      List nodes = buildNodes(attributes);
      List nodeLables = new NodeList2();

      for (Object o : nodes) {
         TSDNode node = (TSDNode) o;
         nodeLables.addAll(node.labels());
      }

      return nodeLables;
   }

   /**
    * Gets the labels of the edges that match the specified attribute bits.
    * 
    * @param attributes an integer representing the attributes 
    *
    * @return the list containing only the edge labels with properties specified
    */
   public List buildEdgeLabels(int attributes) {
      List edges = buildEdges(attributes);
      List edgeLabels = new NodeList2();

      for (Object o : edges) {
         TSDEdge edge = (TSDEdge) o;
         edgeLabels.addAll(edge.labels());
      }

      return edgeLabels;
   }

   /**
    * Gets the connector labels of the nodes that match the specified attribute bits.
    * 
    * @param attributes an integer representing the attributes 
    *
    * @return the list containing only the connector labels with properties specified
    */
   public List buildConnectorLabels(int attributes) {
      List nodes = buildNodes(attributes);
      List nodeLabels = new NodeList2();

      for (Object o : nodes) {
         TSDNode node = (TSDNode) o;
         
         for (Object connector1 : node.connectors()) {
            TSConnector connector = (TSConnector) connector1;
            nodeLabels.addAll(connector.labels());
         }
      }

      return nodeLabels;
   }

   /**
    * Gets the connectors of the nodes that match the specified attribute bits.
    *
    * @param attributes an integer representing the attributes
    *
    * @return a list containing the connectors in this graph that match properties
    */
   public List buildConnectors(int attributes) {
      List nodes = buildNodes(attributes);
      List connectors = new NodeList2();

      for (Object o : nodes) {
         TSDNode node = (TSDNode) o;
         connectors.addAll(node.connectors());
      }
      return connectors;
   }

   /**
    * Builds a list with all the objects in a graph.  
    * 
    * @param allObjects the list to receive all objects
    */
   public void buildAllObjects(List allObjects) {
      Iterator nodeIt = nodes().iterator();
      Iterator edgeIt = edges().iterator();
      Iterator disEdgeIt = disconnectedEdges().iterator();

      while (nodeIt.hasNext()) {
         TSDNode node = (TSDNode) nodeIt.next();
         allObjects.add(node);
         allObjects.addAll(node.labels());
         allObjects.addAll(node.connectors());
         for (Object connector1 : node.connectors()) {
            TSConnector connector = (TSConnector) connector1;
            allObjects.addAll(connector.labels());
         }
      }

      while (edgeIt.hasNext()) {
         TSDEdge edge = (TSDEdge) edgeIt.next();
         allObjects.add(edge);
         allObjects.addAll(edge.labels());
      }

      while (disEdgeIt.hasNext()) {
         TSDEdge edge = (TSDEdge) disEdgeIt.next();
         allObjects.add(edge);
         allObjects.addAll(edge.labels());
      }
   }

   /**
    * Calculates the view bounds. For a nested graph these are the bounds of the
    * nesting node reduced by the nested view spacing; otherwise the frame bounds.
    * 
    * @param local boolean value that determines if the bounds are calculated
    * with respect to the local bounds (<code>true</code>), or the global 
    * bounds (<code>false</code>)
    * @return bounds
    */
   public TSConstRect getViewBounds(boolean local) {
      TSConstRect retVal;
      retVal = getLocalViewBounds();
      if (!local) {
         // This casts the returned rectangle to a mutable one and changes it in place; this works
         // because getLocalViewBounds always returns a new TSRect.
         expandedTransformRect((TSRect) retVal);
      }
      return retVal;
   }

   /**
    * Calculates the view bounds in local coordinates. For a nested graph these are
    * the bounds of the nesting node reduced by the nested view spacing; otherwise
    * the local frame bounds.
    * 
    * @return the local view bounds.
    */
   public TSConstRect getLocalViewBounds() {
      TSConstRect retVal;
      if (TSNestingManager.isNested(this)) {
         retVal = getNestedViewBounds();
         // Nested view bounds are in the nesting parent's coordinates and are mapped down into
         // this graph's coordinates.
         this.inverseExpandedTransformRect(getNestingParentGraph(), (TSRect) retVal);
      } else {
         retVal = getLocalFrameBounds();
      }
      return retVal;
   }

   // Bounds of the nesting node reduced by the tailor's nested view spacing.
   TSConstRect getNestedViewBounds() {
      TSRect newLocalBounds = new TSRect(TSNestingManager.nestedWithinNode(this).getLocalBounds());

      TSGraphTailor tailor = getTailor();
      double left = tailor.getLeftNestedViewSpacing();
      double right = tailor.getRightNestedViewSpacing();
      double bottom = tailor.getBottomNestedViewSpacing();
      double top = tailor.getTopNestedViewSpacing();

      // Spacing shrinks the node rectangle inward. A node from 0 to 100 with left and right
      // spacing of 5 gives a view from 5 to 95.
      newLocalBounds.setBounds(newLocalBounds.getLeft() + left,
              newLocalBounds.getBottom() + bottom,
              newLocalBounds.getRight() - right,
              newLocalBounds.getTop() - top);
      return newLocalBounds;
   }

   /**
    * Gets the expanded transform, which maps the local coordinates of this
    * graph into those of the graph it is nested in.
    * 
    * @return the expanded transform.
    */
   public TSExpTransform getTransform() {

      return transform;
   }


   /**
    * Gets a copy of the expanded transform.
    *
    * @return a copy of the expanded transform.
    */
   public TSExpTransform getClonedTransform() {
      TSExpTransform newTrans = new TSExpTransform();

      newTrans.copy(this.getTransform());

      return newTrans;
   }


   /**
    * Computes the transform between the local coordinates of this graph
    * and the coordinates of the anchor graph.
    * 
    * @return the transform, or <code>null</code> if the anchor graph is not reached.
    */
   public TSExpTransform getLocalToAnchorGraphTransform() {
      TSExpTransform retTransform = new TSExpTransform();
      return getLocalToAnchorGraphTransform(retTransform);
   }

   /**
    * Computes, into the specified transform, the transform between the local
    * coordinates of this graph and the coordinates of the anchor graph.
    * 
    * @param trans
    *            on return this transform specifies how to transform
    *            coordinates in this local graph coordinate system to the
    *            anchor graph coordinate system
    * 
    * @return the specified transform, or <code>null</code> if the anchor graph is not reached
    */
   public TSExpTransform getLocalToAnchorGraphTransform(
           TSExpTransform trans) {
      // A hide graph uses the graph it belongs to.
      TSDGraph g;
      if (isHideGraph()) {
         g = hideFromGraph();
      } else {
         g = this;
      }

      // Check whether the anchor graph is reached through the nesting parents.
      TSDGraph par;
      par = g;
      // First checks that the anchor graph can be reached at all, so the caller's transform is
      // left unchanged when the result is null.
      while (!par.isAnchorGraph() && par.getNestingParentGraph() != null) {
         par = par.getNestingParentGraph();
      }

      if (!par.isAnchorGraph()) {
         return null;
      }

      // Start with the identity transformation.
      trans.setScaleX(1);
      trans.setScaleY(1);
      trans.setOffsetX(0);
      trans.setOffsetY(0);

      // Now compose transform.
      while (!g.isAnchorGraph() && g.getNestingParentGraph() != null) {
         // Compose this transform with composite transform
         trans.compose(g.getTransform());

         g = g.getNestingParentGraph();
      }

      return trans;
   }

   /**
    * Computes the transform between the local coordinates of this graph
    * and the coordinates of the main display graph, as
    * getLocalToAnchorGraphTransform does for the anchor graph.
    * 
    * @return the transform, or <code>null</code> if the main display graph is not reached.
    */
   public TSExpTransform getLocalToMainDisplayGraphTransform() {
      TSDGraph g = isHideGraph() ? hideFromGraph() : this;

      TSDGraph par = g;
      while (!par.isMainDisplayGraph() && par.getNestingParentGraph() != null) {
         par = par.getNestingParentGraph();
      }

      if (!par.isMainDisplayGraph()) {
         return null;
      }

      TSExpTransform trans = new TSExpTransform();
      trans.setScaleX(1);
      trans.setScaleY(1);
      trans.setOffsetX(0);
      trans.setOffsetY(0);

      while (!g.isMainDisplayGraph() && g.getNestingParentGraph() != null) {
         trans.compose(g.getTransform());
         g = g.getNestingParentGraph();
      }

      return trans;
   }

   // The graph this graph is nested in.
   TSDGraph getNestingParentGraph() {
      return TSNestingManager.nestedWithinGraph(this);
   }

   /**
    * Updates the view transform tracking the effect of nesting.
    * 
    * @param trans
    *            new value to update the view transform.
    */
   public void updateTransform(TSExpTransform trans) {
      // The transform is copied into the existing object, so holders of getTransform() see the
      // change.
      if (!trans.equals(transform)) {
         transform.copy(trans);
      }
   }

   /**
    * Transforms the specified point in place up the nesting hierarchy
    * until the specified graph is reached.
    * 
    * @param graph	the graph to transform to
    * @param p		the point to transform
    * 
    * @return <code>true</code> if the specified graph was reached, <code>false</code> otherwise
    */
   public boolean expandedTransformPoint(TSDGraph graph, TSPoint p) {

      TSDGraph g = this;
      TSDGraph par;
      // Each graph's transform maps into its nesting parent, so point p is rewritten one level at
      // a time. The result is true only if the walk stopped at the given graph rather than at the
      // top.
      while (g != graph && (par = g.getNestingParentGraph()) != null) {
         g.getTransform().transformPoint(p, p);
         g = par;
      }
      return g == graph;
   }

   public boolean expandedTransformPoint(TSPoint p) {

      TSDGraph g = getAnchorGraph();
      // At the anchor graph, or with no anchor, local coordinates already are expanded
      // coordinates; false tells the caller nothing was transformed.
      if(g != null && g != this) {
         return expandedTransformPoint(g, p);
      }
      else {
         return false;
      }
   }

   /**
    * Transforms the specified rectangle in place up the nesting hierarchy
    * until the specified graph is reached.
    * 
    * @param graph	the graph to transform to
    * @param r		the rectangle to transform
    * 
    * @return <code>true</code> if the specified graph was reached, <code>false</code> otherwise
    */
   public boolean expandedTransformRect(TSDGraph graph, TSRect r) {

      TSDGraph g = this;
      TSDGraph par;
      while (g != graph && (par = TSNestingManager.nestedWithinGraph(g)) != null) {
         g.getTransform().transformRect(r, r);
         g = par;
      }
      return g == graph;
   }

   public boolean expandedTransformRect(TSRect r) {

      TSDGraph g = getAnchorGraph();
      if(g != null && g != this) {
         return expandedTransformRect(g, r);
      }
      else {
         return false;
      }
   }

   /**
    * Transforms the specified size in place up the nesting hierarchy
    * until the specified graph is reached.
    * 
    * @param graph	the graph to transform to
    * @param sz		the size to transform
    * 
    * @return <code>true</code> if the specified graph was reached, <code>false</code> otherwise
    */
   public boolean expandedTransformSize(TSDGraph graph, TSSize sz) {

      TSDGraph g = this;
      TSDGraph par;
      while (g != graph && (par = g.getNestingParentGraph()) != null) {
         g.getTransform().transformSize(sz, sz);
         g = par;
      }
      return g == graph;
   }

   public boolean expandedTransformSize(TSSize sz) {

      TSDGraph g = getAnchorGraph();
      if(g != null && g != this) {
         return expandedTransformSize(g, sz);
      }
      else {
         return false;
      }
   }

   /**
    * Transforms the specified x-coordinate up the nesting hierarchy
    * until the specified graph is reached.
    * 
    * @param graph	the graph to transform to
    * @param x		the x-coordinate to transform
    * 
    * @return the transformed x-coordinate
    */
   public double expandedTransformX(TSDGraph graph, double x) {

      TSDGraph g = this;
      TSDGraph par;
      while (g != graph && (par = g.getNestingParentGraph()) != null) {
         x = g.getTransform().transformX(x);
         g = par;
      }
      return x;
   }

   public double expandedTransformX(double x) {

      TSDGraph g = getAnchorGraph();
      if(g != null && g != this) {
         x = expandedTransformX(g, x);
      }
      return x;
   }

   /**
    * Transforms the specified y-coordinate up the nesting hierarchy
    * until the specified graph is reached.
    * 
    * @param graph	the graph to transform to
    * @param y		the y-coordinate to transform
    * 
    * @return the transformed y-coordinate
    */
   public double expandedTransformY(TSDGraph graph, double y) {

      TSDGraph g = this;
      TSDGraph par;
      while (g != graph && (par = g.getNestingParentGraph()) != null) {
         y = g.getTransform().transformY(y);
         g = par;
      }
      return y;
   }

   public double expandedTransformY(double y) {

      TSDGraph g = getAnchorGraph();
      if(g != null && g != this) {
         y = expandedTransformY(g, y);
      }
      return y;
   }

   /**
    * Inverse transforms the specified point in place from the specified
    * graph down to this graph.
    * 
    * @param graph	the graph to transform from
    * @param p		the point to transform
    * 
    * @return <code>true</code> if successful, <code>false</code> otherwise
    */
   public boolean inverseExpandedTransformPoint(TSDGraph graph, TSPoint p) {

      TSDGraph par = getNestingParentGraph();
      boolean  result;

      if(this == graph) {
         result = true;
      }
      else if (par != null) {
         result = par.inverseExpandedTransformPoint(graph, p);
         this.getTransform().inverseTransformPoint(p, p);
      }
      else {
         result = false;
      }
      return result;
   }

   /**
    * Unlike the forward version, this also runs when this graph is the anchor; it then returns
    * true without changing p.
    */
   public boolean inverseExpandedTransformPoint(TSPoint p) {
      TSDGraph g = getAnchorGraph();

      boolean result;

      if(g != null) {
         result = inverseExpandedTransformPoint(g, p);
      }
      else {
         result = false;
      }

      return result;
   }

   /**
    * Inverse transforms the specified rectangle in place from the specified
    * graph down to this graph.
    * 
    * @param graph	the graph to transform from
    * @param r		the rectangle to transform
    *
    * @return true	if the operation succeeded, false otherwise.
    */
   public boolean inverseExpandedTransformRect(TSDGraph graph, TSRect r) {
      TSDGraph par = getNestingParentGraph();
      boolean result;
      if (this == graph) {
         result = true;
      } else if (par != null) {
         result = par.inverseExpandedTransformRect(graph, r);
         this.getTransform().inverseTransformRect(r, r);
      } else {
         result = false;
      }
      return result;
   }

   public boolean inverseExpandedTransformRect(TSRect r) {

      boolean result;

      TSDGraph g = getAnchorGraph();

      if(g != null) {
         result = inverseExpandedTransformRect(g, r);
      }
      else {
         result = false;
      }

      return result;
   }

   /**
    * Inverse transforms the specified size in place from the specified
    * graph down to this graph.
    * 
    * @param graph	the graph to transform from
    * @param sz	the size to transform
    * 
    * @return <code>true</code> if successful, <code>false</code> otherwise
    */
   public boolean inverseExpandedTransformSize(TSDGraph graph, TSSize sz) {
      TSDGraph par = getNestingParentGraph();
      boolean result;

      if(this == graph) {
         result = true;
      }
      else if (par != null) {
         result = par.inverseExpandedTransformSize(graph, sz);
         this.getTransform().inverseTransformSize(sz, sz);
      }
      else {
         result = false;
      }
      return result;
   }

   public boolean inverseExpandedTransformSize(TSSize sz) {

      boolean result;
      TSDGraph g = getAnchorGraph();

      if(g != null) {
         result = inverseExpandedTransformSize(g, sz);
      }
      else {
         result = false;
      }

      return result;
   }

   /**
    * Inverse transforms the specified x-coordinate from the specified
    * graph down to this graph.
    * 
    * @param graph	the graph to transform from
    * @param x		the x-coordinate to transform
    * 
    * @return the transformed x-coordinate
    */
   public double inverseExpandedTransformX(TSDGraph graph, double x) {
      TSDGraph par = getNestingParentGraph();

      // If the given graph is not an ancestor, every level up to the top is still inverted; there
      // is no success flag to report this.
      if (graph != this && par != null) {
         x = par.inverseExpandedTransformX(graph, x);
         x = this.getTransform().inverseTransformX(x);
      }

      return x;
   }

   public double inverseExpandedTransformX(double x) {

      TSDGraph g = getAnchorGraph();

      if(g != null) {
         x = inverseExpandedTransformX(g, x);
      }

      return x;
   }

   /**
    * Inverse transforms the specified y-coordinate from the specified
    * graph down to this graph.
    * 
    * @param graph	the graph to transform from
    * @param y		the y-coordinate to transform
    * 
    * @return the transformed y-coordinate
    */
   public double inverseExpandedTransformY(TSDGraph graph, double y) {

      TSDGraph par = getNestingParentGraph();

      if (graph != this && par != null) {
         y = par.inverseExpandedTransformY(graph, y);
         y = this.getTransform().inverseTransformY(y);
      }

      return y;
   }

   public double inverseExpandedTransformY(double y) {

      TSDGraph g = getAnchorGraph();

      if(g != null) {
         y = inverseExpandedTransformY(g, y);
      }

      return y;
   }

   /**
    * Computes the relative position and scale between this graph and the
    * specified graph through their common nesting owner.
    * 
    * @param graph - the other graph
    * @param position - on return this holds the computed position
    * @param scale - on return this holds the scalar factors to apply to the
    *                x and y dimensions respectively.
    * @return <code>true</code> if the mapping was possible, <code>false</code> otherwise
    */
   boolean computeRelativeTransform(TSDGraph graph, TSPoint position, TSPoint scale) {

      boolean retVal = false;

      // Initialize the results to the identity transform
      position.setLocation(0.0, 0.0);
      scale.setLocation(1.0, 1.0);

      // The result is identity when both graphs are the same; otherwise both must reach their
      // common nesting owner, or false is returned with identity values.
      if (graph != this) {
         TSPoint descendantPos = new TSPoint(0.0, 0.0);
         TSPoint descendantScale = new TSPoint(1.0, 1.0);

         // First get the common ancestor between the two graphs
         TSDGraph common;
         TSDGraphManager gm = (TSDGraphManager) getOwner();
         common = (TSNestingManager.getManager(gm)).getCommonNestedGraphOwner(this, graph);

         // Compute the transform for the descendant graph (x' = ax + b)
         if (
              graph.computeDescendantTransform(common, descendantPos, descendantScale)
              // Compute the transform for this graph (x'' = cx' + d)
              && computeAncestorTransform(common, position, scale)
              ) {
            // results is cx' + d = c(ax + b) + d = acx + bc + d
            position.setLocation(position.getX() + (descendantPos.getX() * scale.getX()),
                                 position.getY() + (descendantPos.getY() * scale.getY()));
            // results is acx + bc + d = (ac)x + bc + d
            scale.setLocation(scale.getX() * descendantScale.getX(),
                              scale.getY() * descendantScale.getY());
            // Valid result if we are here
            retVal = true;
         }
      }

      return retVal;
   }

   // Computes position and scale relative to the specified nesting ancestor graph.
   boolean computeAncestorTransform(TSDGraph graph, TSPoint position, TSPoint scale) {

      boolean retVal = false;

      // Start with identity results
      position.setLocation(0.0, 0.0);
      scale.setLocation(1.0, 1.0);

      if (this == graph) {
         // Same graph is trivial
         retVal = true;
      } else if (graph == null || getNestingParentGraph() == null) {
         // Fail on null values or can't compute
         retVal = false;
      } else {
         // Walk up the hierarchy until the goal graph is reached.

         // Set up the "walk up" variables for the entry into the loop
         TSDGraph sourceGraph = this;
         TSDGraph destinationGraph = sourceGraph.getNestingParentGraph();
         TSExpTransform sourceTransform = sourceGraph.getTransform();
         double computedPosX = 0.0;
         double destinationPositionDescaleX = sourceTransform.getOffsetX();
         // The scale of the first level starts the product.
         double computedScaleX = sourceTransform.getScaleX();
         double computedPosY = 0.0;
         double destinationPositionDescaleY = sourceTransform.getOffsetY();
         double computedScaleY = sourceTransform.getScaleY();

         while (destinationGraph != null && destinationGraph != graph) {
            sourceGraph = destinationGraph;
            destinationGraph = sourceGraph.getNestingParentGraph();
            sourceTransform = sourceGraph.getTransform();

            // Calculate a transform from this transform
            computedPosX -= (destinationPositionDescaleX * computedScaleX);
            computedPosY -= (destinationPositionDescaleY * computedScaleY);
            destinationPositionDescaleX = sourceTransform.getOffsetX();
            destinationPositionDescaleY = sourceTransform.getOffsetY();
            computedScaleX *= sourceTransform.getScaleX();
            computedScaleY *= sourceTransform.getScaleY();
         }

         // Now if our destination is the same as the one we are looking for
         // set the final values onto it
         if (destinationGraph == graph) {
            computedPosX -= (destinationPositionDescaleX * computedScaleX);
            computedPosY -= (destinationPositionDescaleY * computedScaleY);
            // Pass our information back
            position.setLocation(computedPosX, computedPosY);
            scale.setLocation(computedScaleX, computedScaleY);
            retVal = true;
         }
      }

      return retVal;
   }

   /**
    * Computes the position and scale of this graph relative to the specified
    * nesting ancestor graph.
    * 
    * @param graph - this is the destination ancestor graph
    * @param position - on return this holds the computed position
    * @param scale - on return this holds the scalar factors to apply to the
    *                x and y dimensions respectively.
    * @return <code>true</code> if successful, <code>false</code> otherwise
    */
   boolean computeDescendantTransform(TSDGraph graph, TSPoint position, TSPoint scale) {

      boolean retVal = false;

      // Start with identity results
      position.setLocation(0.0, 0.0);
      scale.setLocation(1.0, 1.0);

      if (this == graph) {
         // Same graph is trivial
         retVal = true;
      } else if (graph == null || getNestingParentGraph() == null) {
         // Fail on null values or can't compute
         retVal = false;
      } else {
         // Walk up the hierarchy until the goal graph is reached.

         // Set up the "walk up" variables for the entry into the loop
         TSDGraph destinationGraph = this;
         TSExpTransform destinationTransform = destinationGraph.getTransform();
         double computedScaleX = 1.0 / destinationTransform.getScaleX();
         double descendantDescaleTermX = 0.0;
         double origPositionDescaleX = destinationTransform.getOffsetX();
         double computedScaleY = 1.0 / destinationTransform.getScaleY();
         double descendantDescaleTermY = 0.0;
         double origPositionDescaleY = destinationTransform.getOffsetY();
         double tempScaleX;
         double tempScaleY;

         destinationGraph = destinationGraph.getNestingParentGraph();

         while (destinationGraph != null && destinationGraph != graph) {
            destinationTransform = destinationGraph.getTransform();

            tempScaleX = 1.0 / destinationTransform.getScaleX();
            tempScaleY = 1.0 / destinationTransform.getScaleY();

            computedScaleX *= tempScaleX;
            computedScaleY *= tempScaleY;
            // Offsets are added before being divided by each higher level's scale, so nested
            // offsets shrink as they move up the hierarchy.
            descendantDescaleTermX = (origPositionDescaleX + descendantDescaleTermX) * tempScaleX;
            descendantDescaleTermY = (origPositionDescaleY + descendantDescaleTermY) * tempScaleY;
            origPositionDescaleX = destinationTransform.getOffsetX();
            origPositionDescaleY = destinationTransform.getOffsetY();

            destinationGraph = destinationGraph.getNestingParentGraph();
         }

         // Now if our destination is the same as the one we are looking for
         // set the results
         if (destinationGraph == graph) {
            position.setLocation(origPositionDescaleX + descendantDescaleTermX,
                                 origPositionDescaleY + descendantDescaleTermY);
            scale.setLocation(computedScaleX, computedScaleY);
            retVal = true;
         }
      }

      return retVal;
   }

   // Returns the hide graph of this graph, or null if this graph is itself a hide graph.
   public TSDGraph hideGraph() {
      if (isHideGraph()) {
         return null;
      }

      return hideOrHideFromGraph;
   }

   // Returns the graph this hide graph belongs to, or null if this is not a hide graph.
   public TSDGraph hideFromGraph() {
      if (isHideGraph()) {
         return hideOrHideFromGraph;
      }

      return null;
   }

   /**
    * A hide graph is owned by the graph it belongs to, so its manager is the owner of that graph.
    */
   public TSGraphManager getOwnerGraphManager() {
      if (isHideGraph()) {
         return (TSGraphManager) (hideFromGraph().getOwner());
      }

      return (TSGraphManager) getOwner();
   }

   // Returns the hide graph of this graph, creating it if needed;
   // returns null for a hide graph.
   public TSDGraph allocateHideGraph() {

      TSDGraph h = null;

      // A hide graph never gets a hide graph of its own; an existing one is reused.
      if (!isHideGraph()) {
         if (hideOrHideFromGraph == null) {
            h = newHideGraph();
            h.setViewability(false);
            h.setUnderAnchorGraph(false);
            h.setOwner(this);
            h.setOwned(true);

            linkHideGraph(h);
         } else {
            h = hideOrHideFromGraph;
         }
      }

      return h;
   }


   // Creates a new graph to be used as hide graph.
   public TSDGraph newHideGraph() {
      return new TSDGraph();
   }

   // Links this graph to the provided hide graph and vice versa.
   void linkHideGraph(TSDGraph hid) {
      if (!isHideGraph()) {
         // The link goes both ways through the same field, and the flag tells which way each graph
         // reads it.
         hid.setHideGraph(true);
         hideOrHideFromGraph = hid;
         hid.hideOrHideFromGraph = this;
      }
   }


   public int levelNumber() {
      return 1;
   }

   /**
    * Gets whether the graph is a hide graph.
    * 
    * @return <code>true</code> if the graph is hide graph; <code>false</code>
    *         otherwise.
    */
   public boolean isHideGraph() {
      // The BENDS_BIT flag stores whether this graph is a hide graph; the names of the flag
      // constants do not match their use.
      return (flags & BENDS_BIT) != 0;
   }

   /**
    * Sets whether the graph is a hide graph.
    * 
    * @param b <code>true</code> if the graph is a hide graph; <code>false</code>
    *         otherwise.
    */
   public void setHideGraph(boolean b) {
      if (b) {
         flags |= BENDS_BIT;
      } else {
         flags &= ~BENDS_BIT;
      }
   }

   /**
    * Tests whether the graph is displayed.
    *
    * @return <code>true</code> if the graph is visible; <code>false</code>
    *         otherwise.
    */
   public boolean isViewable() {
      // The LABELS_BIT flag stores viewability.
      return (flags & LABELS_BIT) != 0;
   }


   /**
    * Tests whether the graph is under an anchor that is displayed.
    *
    * @return <code>true</code> if the graph is under an anchor that is displayed
    * ; <code>false</code> otherwise.
    */
   public boolean isUnderAnchorGraph() {
      // The CONNECTORS_BIT flag stores whether the graph is under an anchor.
      return (flags & CONNECTORS_BIT) != 0;

   }


   /**
    * The graph counts as reachable only if walking up through parent members reaches the greatest
    * ancestor of the main display graph without meeting a hide graph or an unowned member.
    */
   public boolean isReachable() {

      // The graph is reachable if its chain of parents leads to the
      // greatest ancestor of the main display graph without passing a hide graph.

      TSDGraph gr = this;
      if (gr.isHideGraph() || !gr.isOwned()) {
         return false; // graph is in a temp state
      }

      // The stop point is the greatest ancestor of the main display graph, not the main display
      // graph itself, so graphs above it in the nesting also count.
      TSDGraph greast = (TSDGraph) ((TSDGraphManager) getOwnerGraphManager()).getMainDisplayGraph().getGreatestAncestor();

      TSGraphMember member;
      while (gr != null && gr != greast) {
         if (gr.isHideGraph()) {
            return false;
         }

         member = gr.getParent();
         if (member == null || !member.isOwned()) {
            return false; // graph is in a temp state
         }

         gr = (TSDGraph) member.getTransformGraph();
      }

      return gr != null && !gr.isHideGraph();
   }

   /**
    * Sets the aspect ratio call flag.
    *
    * @param b       the new flag value.
    */
   public void setAspectRatioCall(boolean b) {
      aspectRatioCall = b;
   }


   public boolean getAspectRatioCall() {
      return aspectRatioCall;
   }

   /**
    * Gets the attributes of this object in a string.
    *
    * @return the attributes of this object in a string.
    */
    @Override
    protected String getAttributeString() {
        return super.getAttributeString()
               + TSSystem.eol + "\tbounds = " + bounds
               + TSSystem.eol + "\tstaleBounds = " + areBoundsStale();
    }

    /**
     * Sets whether notification of graph geometry changes is enabled
     * for this object when it is in a graph manager. 
     * 
     * @param geometryChangeNotifiedIn <code>true</code> to enable the notification.
     */
    public void setGeometryChangeNotified(boolean geometryChangeNotifiedIn) {
        geometryChangeNotified = geometryChangeNotifiedIn;
    }

    /**
     * Determines whether notification of graph geometry changes is enabled.
     * 
     * @return flag denoting whether notification of graph geometry changes are fired.
     */
    public boolean isGeometryChangeNotified() {
        return geometryChangeNotified;
    }
    
    /**
     * Determines whether notification of graph geometry changes is enabled by default.
     * 
     * @return flag denoting whether notification of graph geometry changes are fired by default.
     */
    public boolean isGeometryChangeNotifiedByDefault() {
        return true;
    }
}

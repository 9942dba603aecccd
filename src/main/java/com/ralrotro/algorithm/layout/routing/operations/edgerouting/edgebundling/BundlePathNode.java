/*
 * Each node stands for one RouteBox in bundle routing, with a CostVector of port costs and lists
 * of the bundles attached on its left and right. Nodes on one shape whose ports sum to finite
 * values can be merged: absorb adds the other node's costs into this one and moves every bundle of
 * the other node here through replaceNode. setSide limits the port vector to one side by adding
 * infinite costs to the other slots. attach joins the node's BundleNode2 group with a set of
 * RoutingBounds, creating the group on first use.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.CostVector;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingBounds;
import com.ralrotro.algorithm.layout.routing.util.Direction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A BundlePathNode is a graph vertex used by bundle routing algorithms to route
 * bundles. These nodes represent shapes and sides of shapes, and bundles
 * connect bundle nodes instead of shapes and sides. A BundlePathNode also
 * represents all the ports on a shape side that edge paths can connect to.
 */
public final class BundlePathNode {
  /**
   * A node covers one shape. The port vector grows as chains, bundles or nodes are merged into it.
   */
  private final RouteBox _shape;
  /**
   * The vector is the route step's tag object itself, stored without a copy, so addVector calls
   * here also change the vector seen through that BundleRouteStep.
   */
  private final CostVector _port;
  /**
   * Both lists hold BundlePath objects; addBundle chooses between them, and absorb empties them on
   * the node being absorbed.
   */
  private final List _leftEdges;
  private final List _rightEdges;
  /**
   * UNDEFINED until setSide is called.
   */
  private Direction _side;

  /**
   * null until attach or setGroup assigns a group.
   */
  private BundleNode2 _group;

  /**
   * Constructs a new bundle node for the shape and port of the given segment.
   *
   * @param segment a bundle segment.
   */
  BundlePathNode(BundleRouteStep segment) {
    this._shape = segment.node;
    this._port = segment.tag;
    this._leftEdges = new LinkedList();
    this._rightEdges = new LinkedList();
    // A new node starts with no bundles, no group and an undefined side; only the box and the cost
    // vector come from the step.
    this._group = null;
    this._side = Direction.UNDEFINED;
  }

  /**
   * Returns true if this BundlePathNode can be merged with another BundlePathNode.
   * That is, if they share the same shape and their ports can be combined.
   *
   * @param other the other bundle node to test merging with.
   *
   * @return true if this node can be merged with the given node.
   */
  public final boolean canMerge(BundlePathNode other) {
    // Merging needs the identical shape instance, not an equal one, plus ports that can be summed.
    return (other._shape == this._shape) &&
            other._port.hasFiniteSum(this._port);
  }

  /**
   * Absorbs the specified bundle node into this node. That is, union the
   * ports and update the bundles associated with the other node to point
   * to this node instead. The other node becomes empty and would normally be
   * discarded.
   *
   * @param other the bundle node to absorb into this node.
   */
  public final void absorb(BundlePathNode other) {
    // Absorbing itself would double its own port and rewrite its own bundles, so that case is
    // skipped.
    if (other != this) {
      // The port vectors are summed without calling canMerge, so a caller that skips that check
      // can sum ports of nodes on different shapes or with infinite totals.
      this._port.addVector(other._port);

      // absorb the left bundles

      Iterator iter = other._leftEdges.iterator();

      while (iter.hasNext()) {
        BundlePath bundle = (BundlePath) iter.next();
        // replaceNode registers the bundle with this node again through its segment, so the other
        // node's lists are cleared afterwards and not while iterating.
        bundle.replaceNode(other, this);
      }

      // clear the old bundle's left bundle list
      other._leftEdges.clear();

      iter = other._rightEdges.iterator();

      // absorb the right bundles
      while (iter.hasNext()) {
        BundlePath bundle = (BundlePath) iter.next();
        bundle.replaceNode(other, this);
      }

      // clear the old bundle's right bundle list
      other._rightEdges.clear();
    }
  }

  /**
   * Appends a bundle to its appropriate side of this bundle node based on
   * the index and reverse flag.
   *
   * @param bundle The bundle to add.
   * @param index The index of this bundle segment in its respective bundle.
   * @param isReverse If true the index is relative to the end of the bundle.
   */
  final void addBundle(BundlePath bundle, int index, boolean isReverse) {
    // The right list is used when exactly one of two things holds: the bundle is reversed, or
    // index is 1. If both or neither hold, the bundle goes on the left.
    if ((isReverse)^(index == 1)) {
      // Example: index 1 forward goes right, index 1 reversed goes left, index 0 forward goes
      // left, index 0 reversed goes right.
      this._rightEdges.add(bundle);
    }
    else {
      this._leftEdges.add(bundle);
    }
  }


  /**
   * Returns the shape of this bundle node.
   *
   * @return the shape of this bundle node.
   */
  public final RouteBox getShape() {
    return this._shape;
  }

  /**
   * Returns the ports of this bundle node.
   *
   * @return the ports of this bundle node, specified by an order vector.
   */
  public final CostVector getPort() {
    return this._port;
  }

  /**
   * Returns a list representing the left edges of the node.
   *
   * @return A List where each element is a BundlePath that makes up the left
   * edges of the bundle node.
   */
  public final List getLeftEdges() {
    // The live list is returned, not a copy, so callers that change it change this node's bundles.
    return this._leftEdges;
  }

  /**
   * Returns a list representing the right edges of the node.
   *
   * @return A List where each element is a BundlePath that makes up the right
   * edges of the bundle node.
   */
  public final List getRightEdges() {
    // Like getLeftEdges, this hands out the live list.
    return this._rightEdges;
  }

  /**
   * Updates the port of the current bundle node by adding param to it.
   *
   * @param port the order vector to add to the ports of this bundle node.
   */
  public final void updatePort(CostVector port) {
    // The sum is made in place, so every holder of this CostVector sees the new costs.
    this._port.addVector(port);
  }

  /**
   * Sets the side of the bundle node and adds the penalties of that side to its port.
   *
   * @param side the side.
   */
  public final void setSide(Direction side) {
    this._side = side;

    // Setting the side also adds that side's penalties to the port: every other side costs
    // infinity, so repeated calls accumulate.
    CostVector penalties = new CostVector(4);
    penalties.fill(Double.POSITIVE_INFINITY);
    // The side value is used as the slot index in the four-slot vector. Example: for a side whose
    // value is 2 the added vector is [inf, inf, 0, inf], so only slot 2 can keep a finite cost.
    penalties.setValueAt(side.getValue(), 0.0);
    updatePort(penalties);
  }

  /**
   * Returns the side of the bundle node.
   *
   * @return the side of the bundle node.
   */
  public final Direction getSide() {
    return this._side;
  }

  /**
   * Sets the group of this bundle node.
   *
   * @param group the group.
   */
  public final void setGroup(BundleNode2 group) {
    // Only the reference is stored; unlike attach, this does not go through addNode, so the group
    // itself is not told about this node.
    this._group = group;
  }

  /**
   * Returns the group of this bundle node.
   *
   * @return the group.
   */
  public final BundleNode2 getGroup() {
    return this._group;
  }

  /**
   * Attaches the given bounds to the group of this bundle node, creating the
   * group if there is none yet.
   *
   * @param offsetEdge the bounds being attached to this bundle node.
   *
   * @return the group the bundle node belongs to.
   */
  public final BundleNode2 attach(RoutingBounds offsetEdge) {
    // The new group's addNode is expected to set this node's group. Otherwise this method returns
    // null.
    if (this._group == null) {
      (new BundleNode2(offsetEdge)).addNode(this);
    } else {
      // Bounds facing the other way are flipped to match the group before absorbing, then flipped
      // back, so the caller's object ends unchanged.
      boolean original = offsetEdge.orientation != ((RoutingBounds) this._group).orientation;

      // The group is read as a RoutingBounds to compare orientations, so the group object must
      // also be a RoutingBounds or the cast fails.
      if (original) {
        offsetEdge.flipOrientation();
      }

      this._group.absorb(offsetEdge);

      if (original) {
        offsetEdge.flipOrientation();
      }
    }

    // In the first branch the result is whatever addNode left in _group.
    return this._group;
  }
}

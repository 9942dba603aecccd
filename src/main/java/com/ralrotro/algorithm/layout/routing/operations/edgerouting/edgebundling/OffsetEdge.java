package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingBounds;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A side range which keeps a current offset position, a spacing from the
 * ends of the range, and the segments placed on it.
 */
public class OffsetEdge extends RoutingBounds {
  /**
   * The spacing from the ends of the range. A negative value means the
   * default inset is used.
   */
  double lowerBound2 = -1;

  /**
   * The current offset position for this edge. Starts at the minimum of the
   * range.
   */
  double position;

  final List members;

  public OffsetEdge(RoutingBounds bounds) {
    super(bounds);
    position = getLowerValue();
    members = new ArrayList();
  }

  public final void absorb(RoutingBounds other) {
    boolean reversed = false;
    // The other range is turned to match our orientation before the merge and turned back after,
    // so the caller sees it unchanged.
    if (orientation == other.orientation.opposite()) {
      reversed = true;
      other.flipOrientation();
    }

    mergeWith(other);

    if (reversed) {
      other.flipOrientation();
    }
  }

  public final double getLowerBound2() {
    double min = getLowerValue();
    double max = getUpperValue();
    double min2;
    double max2;

    // A negative spacing uses the default insets from RoutingUtil; otherwise the spacing is taken
    // off both ends.
    if (lowerBound2 < 0) {
      min2 = RoutingGeometry.nextUp(min);
      max2 = RoutingGeometry.nextDown(max);
    }
    else {
      min2 = min + lowerBound2;
      max2 = max - lowerBound2;
    }

    // When the insets cross, both bounds fall to the midpoint; for example min 0, max 4 and
    // spacing 3 give 3 and 1, so both return 2.
    if (min2 > max2) {
      min2 = (min2 + max2) / 2;
    }
    return min2;
  }

  public final double getUpperBound2() {

    double min = getLowerValue();
    double max = getUpperValue();
    double min2;
    double max2;

    if (lowerBound2 < 0) {
      min2 = RoutingGeometry.nextUp(min);
      max2 = RoutingGeometry.nextDown(max);
    }
    else {
      min2 = min + lowerBound2;
      max2 = max - lowerBound2;
    }

    if (min2 > max2) {
      // Same midpoint rule as getLowerBound2, so the two bounds are equal when the range is too
      // narrow.
      max2 = (min2 + max2) / 2;
    }
    return max2;
  }

  /**
   * Return the current offset position. This is initialized at the minimum
   * of the range.
   */
  public final double getPosition() {
    return position;
  }

  /**
   * Set the current offset position. Used to update the offsetting
   * position.
   */
  public final void setPosition(double position) {
    this.position = position;
  }

  public final void addMember(ShapeSegment segment) {
    members.add(segment);
  }

  public final List getMembers() {
    return members;
  }

  public final double getSpacing() {
    return lowerBound2;
  }

  public final void setSpacing(double spacing) {
    lowerBound2 = spacing;
  }
}

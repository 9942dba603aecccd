package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.util.TSSystem;

/**
 * A structure for a channel for the channel router.
 * There can be open ended channels with null low and high shapes.
 */
public class ChannelRange {
  /**
   * The direction on which the boundary shapes are embedded.
   */
  public Direction direction;
  /**
   * The low boundary shape.
   */
  public OrientedSegment low;
  /**
   * The high boundary shape.
   */
  public OrientedSegment high;

  /**
   * Constructor.
   *
   * @param direction The direction of the channel
   * @param low       The low boundary shape
   * @param high      The high boundary shape
   */
  public ChannelRange(Direction direction, OrientedSegment low, OrientedSegment high) {
    this.direction = direction;
    this.low = low;
    this.high = high;
  }

  /**
   * Copy constructor.
   *
   * @param range The range to copy
   */
  public ChannelRange(ChannelRange range) {
    direction = range.direction;
    low = range.low;
    high = range.high;
  }

  /**
   * Determines if the range runs opposite to the direction of the coordinate system.
   *
   * @return True if the direction equals <code>Direction.DOWN</code> or <code>Direction.RIGHT</code>, false
   * otherwise
   */
  public boolean isReversed() {
    // A reversed range negates and swaps its edges, so min and max still grow in the direction of
    // travel.
    return (direction == Direction.DOWN || direction == Direction.RIGHT);
  }

  /**
   * Adjusts for reversal in direction
   *
   * @return {@link #getLowEdge()} or -{@link #getHighEdge()}
   */
  public double getMinValue() {
    if (!isReversed())
      return getLowEdge();
    else
      return -getHighEdge();
  }

  /**
   * Adjusts for reversal in direction.
   *
   * @return {@link #getHighEdge()} or -{@link #getLowEdge()}
   */
  public double getMaxValue() {
    if (!isReversed())
      return getHighEdge();
    else
      return -getLowEdge();
  }

  /**
   * Adjusts for reversal in direction.
   *
   * @return {@link #getLowShape()} or {@link #getHighShape()}
   */
  public OrientedSegment getMinBound() {
    if (!isReversed())
      return getLowShape();
    else
      return getHighShape();
  }

  /**
   * Adjusts for reversal in direction.
   *
   * @return {@link #getHighShape()} or {@link #getLowShape()}
   */
  public OrientedSegment getMaxBound() {
    if (!isReversed())
      return getHighShape();
    else
      return getLowShape();
  }

  /**
   * Returns the value of the low shape.
   *
   * @return Negative infinity if low is null, or {@link com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment#getFixed()}
   */
  public double getLowEdge() {
    if (low == null)
      return Double.NEGATIVE_INFINITY;
    else
      return low.getFixed();
  }

  /**
   * Returns the value of the high shape.
   *
   * @return Positive infinity if high is null, or {@link com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment#getFixed()}
   */
  public double getHighEdge() {
    if (high == null)
      return Double.POSITIVE_INFINITY;
    else
      return high.getFixed();
  }

  /**
   * Returns the low boundary shape.
   *
   * @return #low
   */
  public OrientedSegment getLowShape() {
    return low;
  }

  /**
   * Returns the high boundary shape.
   *
   * @return #high
   */
  public OrientedSegment getHighShape() {
    return high;
  }

  /**
   * Determine if the range should include the low edge.
   *
   * @return True if the direction is horizontal, false otherwise.
   */
  public boolean isLeftClosed() {
    // Horizontal ranges are closed at the low end and vertical ranges at the high end, never both.
    return direction.isHorizontal();
  }

  /**
   * Determine if a range should include the high edge.
   *
   * @return True if the direction is vertical, false otherwise.
   */
  public boolean isRightClosed() {
    return direction.isVertical();
  }

  /**
   * Returns the direction this range spans.
   *
   * @return The direction
   */
  public Direction getDirection() {
    return direction;
  }

  /**
   * Replaces this range with its intersection with the given range.
   * Both ranges must have the same direction.
   *
   * @param r Range to intersect with.
   */
  public void intersect(ChannelRange r) {
    TSSystem.tsAssert(direction == r.direction);

    // Replaces the low bound with r's when this side is open or r's bound is higher; a null
    // r.low keeps this low bound.
    if (low == null || (r.low != null && low.getOrder() < r.low.getOrder()))
      low = r.low;

    if (high == null || (r.high != null && high.getOrder() > r.high.getOrder()))
      high = r.high;

    // An empty intersection fails this assertion; an open side is not checked.
    TSSystem.tsAssert(low == null || high == null || low.getOrder() <= high.getOrder());
  }

  /**
   * Reverses the direction.
   */
  public void flipDirection() {
    // The bounds are kept, so after flipping isReversed changes which bound is the minimum.
    direction = direction.opposite();
  }
}

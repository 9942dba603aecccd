package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

/**
 * Enables points to be computed from vectors.
 * The void origin for the point is positive infinity; the zero origin is zero.
 * This object can be used to quickly compute a point after a series of adding
 * different vectors.
 * 
 */
public class PointAccumulator {
  /**
   * The accumulator.
   */
  double xCoord, yCoord;

  /**
   * Constructor which resets.
   */
  public PointAccumulator() {
    reset();
  }

  /**
   * Resets.
   * The point will be at the void origin.
   */
  public void reset() {
    // Positive infinity marks an unset point, so the first expand call always takes the given
    // value.
    xCoord = Double.POSITIVE_INFINITY;
    yCoord = Double.POSITIVE_INFINITY;
  }

  /**
   * Sets to the zero origin.
   */
  public void setZero() {
    xCoord = 0.0;
    yCoord = 0.0;
  }

  /**
   * Adds a value to the X value.
   * 
   * @param delta The value to add.
   */
  public void addX(double delta) {
    // Adding to an unset point leaves it at infinity, unless the added value is negative infinity,
    // which gives NaN.
    xCoord += delta;
  }

  /**
   * Adds XY values to the coordinates.
   * 
   * @param xDelta The X value to add.
   * @param yDelta The Y value to add.
   */
  public void add(double xDelta, double yDelta) {
    xCoord += xDelta;
    yCoord += yDelta;
  }

  /**
   * Adds a PointAccumulator to this PointAccumulator.
   * 
   * @param delta The other PointAccumulator.
   */
  public void addPoint(PointAccumulator delta) {
    xCoord += delta.xCoord;
    yCoord += delta.yCoord;
  }

  /**
   * Expands the X value to the minimum of the X values.
   * 
   * @param x The X value.
   */
  public void expandX(double x) {
    // Keeps the smaller value; despite the name this moves the point toward the minimum.
    if (xCoord > x)
      xCoord = x;
  }

  /**
   * Expands the Y value to the minimum of the Y values.
   * 
   * @param y The Y value.
   */
  public void expandY(double y) {
    if (yCoord > y)
      yCoord = y;
  }

  /**
   * Expands the point to the minimum of the XY values.
   * 
   * @param x The X value.
   * @param y The Y value.
   */
  public void expand(double x, double y) {
    if (xCoord > x)
      xCoord = x;
    if (yCoord > y)
      yCoord = y;
  }
}

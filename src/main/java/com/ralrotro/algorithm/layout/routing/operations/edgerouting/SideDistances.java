package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.util.TSSystem;

/**
 * A vector of distances for the sides of a routing shape.
 */
public class SideDistances {

  /**
   * The distances.
   */
  private double[] values;

  /**
   * Constructor which initializes the size.
   */
  public SideDistances(int size) {
    // Every side starts at zero distance; the loop only restates the zero that Java already gives
    // a new double array.
    values = new double[size];

    for (int i = 0; i < values.length; i++)
      values[i] = 0;
  }

  /**
   * Copy constructor.
   */
  public SideDistances(SideDistances sd) {
    values = new double[sd.values.length];

    copyFrom(sd);
  }

  /**
   * Determines the finite sides.
   * The sides are returned as a bit set.
   */
  public int getFiniteSides() {
    // Finite and infinite sides partition the four low bits, so subtracting from 15 is their
    // complement; e.g. infinite sides 8|1 = 9 give finite sides 6.
    return 15 - getInfiniteSides();
  }

  /**
   * Determines the infinite sides.
   * Index 0 maps to bit 8, index 1 to bit 2, index 2 to bit 4 and index 3 to bit 1.
   */
  public int getInfiniteSides() {
    // The side bits are not in index order, so the same mapping must be kept in fillMissingSides
    // and anywhere else that reads this bit set.
    int result = 0;

    if (Double.isInfinite(values[0]))
      result |= 8;
    if (Double.isInfinite(values[1]))
      result |= 2;
    if (Double.isInfinite(values[2]))
      result |= 4;
    if (Double.isInfinite(values[3]))
      result |= 1;

    return result;
  }

  /**
   * Sets the distances to infinity for all sides not set in <code>sides</code>.
   *
   * @param sides The sides to exclude.
   */
  public void fillMissingSides(int sides) {
    // Uses the same index-to-bit mapping as getInfiniteSides, so after this call getFiniteSides
    // returns at most the bits in sides.
    if ((sides & 8) == 0)
      setValue(0, Double.POSITIVE_INFINITY);
    if ((sides & 2) == 0)
      setValue(1, Double.POSITIVE_INFINITY);
    if ((sides & 4) == 0)
      setValue(2, Double.POSITIVE_INFINITY);
    if ((sides & 1) == 0)
      setValue(3, Double.POSITIVE_INFINITY);
  }

  /**
   * Fills in any unset (negative) distances with those from the
   * argument.
   *
   * @param r The distances to fill in from.
   */
  public void fillUnsetFrom(SideDistances r) {
    // A negative entry marks an unset side, while zero is a real distance and is kept; r must have
    // at least as many entries as this vector.
    for (int i = 0; i < values.length; i++)
      if (values[i] < 0)
        values[i] = r.values[i];
  }

  /**
   * Sets all distances to the given value.
   *
   * @param value The value to set the distances to.
   */
  public void fillAll(double value) {
    for (int i = 0; i < values.length; i++)
      values[i] = value;
  }

  /**
   * Finds the minimum finite distance.
   *
   * @return The side with the finite minimum distance, or -1 for failure.
   */
  public int minIndex() {
    // Starting at positive infinity means infinite entries never win, and -1 is returned when
    // every side is infinite or the vector is empty; ties keep the lowest index.
    double min = Double.POSITIVE_INFINITY;
    int result = -1;

    for (int i = 0; i < values.length; i++) {
      if (values[i] < min) {
        min = values[i];
        result = i;
      }
    }

    return result;
  }

  /**
   * Finds the single finite distance in a vector.
   *
   * @return The distance index or -1 if there is no finite distance or -2 if there is more than one.
   */
  public int singleFiniteIndex() {
    int result = -1;

    // The loop stops as soon as a second finite side is found, because the answer cannot change
    // after that.
    for (int i = 0; i < values.length && result > -2; i++) {
      if (!Double.isInfinite(values[i])) {
        if (result == -1) {
          result = i;
        } else {
          result = -2;
        }
      }
    }
    return result;
  }

  /**
   * Returns the value at the given index.
   *
   * @param index The index.
   *
   * @return The value at the index.
   */
  public double getValue(int index) {
    return values[index];
  }

  /**
   * Sets the value at the given index.
   *
   * @param index The index to set at.
   * @param value The value.
   */
  public void setValue(int index, double value) {
    values[index] = value;
  }

  /**
   * Adds the value to the value at the given index.
   *
   * @param index The index.
   * @param value The value.
   */
  public void addValue(int index, double value) {
    values[index] += value;
  }

  /**
   * Determines if any vector component has a finite sum with the
   * corresponding component in the argument.
   *
   * @param p The addend vector.
   * @return True if any component has a finite sum.
   */
  public boolean hasFiniteSum(SideDistances p) {
    boolean result = false;

    TSSystem.tsAssert(values.length == p.values.length);
    // A NaN sum counts as finite here, because Double.isInfinite is false for NaN, for example
    // when an infinite value is added to its negative.
    for (int i = 0; i < values.length; i++)
      if (!Double.isInfinite(values[i] + p.values[i]))
        result = true;

    return result;
  }

  /**
   * Adds the vector argument to this one.
   *
   * @param p The addend vector.
   */
  public void addVector(SideDistances p) {
    TSSystem.tsAssert(values.length == p.values.length);

    // Adding an infinite entry keeps that side infinite, so blocked sides stay blocked after the
    // sum.
    for (int i = 0; i < values.length; i++)
      values[i] += p.values[i];
  }

  /**
   * Copies the data from the given vector.
   *
   * @param sd The vector to copy from
   */
  public void copyFrom(SideDistances sd) {
    TSSystem.tsAssert(values.length == sd.values.length);

    for (int i = 0; i < values.length; i++)
      values[i] = sd.values[i];
  }
}

/*
 * Holds one double per side in a fixed-size array and supports setting, adding and copying
 * entries, plus converting between infinite entries and a four-bit side mask. The mask methods
 * read indices 0 to 3 only, so they need at least four entries. The copy, add, sum and fill
 * methods index the other vector by this vector's length, so the other vector must be at least as
 * long. Mask bits map index 0 to 8, index 1 to 2, index 2 to 4 and index 3 to 1.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

public class SideDistances {

	public SideDistances(int size) {
		values = new double[size];
		for (int i = 0; i < values.length; i++)
			values[i] = 0.0D;

	}

	public SideDistances(SideDistances other) {
		values = new double[other.values.length];
		copyFrom(other);
	}

	public final int flippedInfinityMask() {
		// Complement within four bits. Example: if indices 0 and 3 are infinite the mask is 8|1 =
		// 9, so this returns 6, the bits of the finite sides 1 and 2.
		return 15 - getInfinityMask();
	}

	// Side bits: index 0 -> 8, index 1 -> 2, index 2 -> 4, index 3 -> 1.
	public final int getInfinityMask() {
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

	// Every side whose bit is not set becomes infinite.
	public final void setInfinityMask(int sideMask) {
		// Only adds infinities: sides whose bit is set keep their current value. Example: mask 10
		// (bits 8 and 2) leaves indices 0 and 1 alone and sets indices 2 and 3 to infinity.
		if ((sideMask & 8) == 0)
			setValue(0, (1.0D / 0.0D));
		if ((sideMask & 2) == 0)
			setValue(1, (1.0D / 0.0D));
		if ((sideMask & 4) == 0)
			setValue(2, (1.0D / 0.0D));
		if ((sideMask & 1) == 0)
			setValue(3, (1.0D / 0.0D));
	}

	public final void fillUnsetFrom(SideDistances other) {
		// Negative entries count as unset and take the other vector's value; zero and positive
		// entries stay as they are.
		for (int i = 0; i < values.length; i++)
			if (values[i] < 0.0D)
				values[i] = other.values[i];

	}

	public final void fillAll(double filler) {
		for (int i = 0; i < values.length; i++)
			values[i] = filler;

	}

	public final int indexOfMin() {
		// Starts at infinity and uses a strict less-than. An all-infinite vector therefore returns
		// -1, and on ties the lowest index wins.
		double minValue = (1.0D / 0.0D);
		int minIndex = -1;
		for (int i = 0; i < values.length; i++)
			if (values[i] < minValue) {
				minValue = values[i];
				minIndex = i;
			}

		return minIndex;
	}

	// Returns the only finite index, -1 if there is none, -2 if there are several.
	public final int getSingleFiniteIndex() {
		int index = -1;
		// The loop stops once a second finite entry is seen. Example: {inf, 3, inf, inf} returns
		// 1, while {0, 3, inf, inf} returns -2.
		for (int i = 0; i < values.length && index > -2; i++)
			if (!Double.isInfinite(values[i]))
				if (index == -1)
					index = i;
				else
					index = -2;

		return index;
	}

	public final double getValue(int index) {
		return values[index];
	}

	public final void setValue(int index, double val) {
		values[index] = val;
	}

	public final void addValue(int index, double weight) {
		values[index] += weight;
	}

	public final boolean hasFiniteSum(SideDistances altSide) {
		// Becomes true as soon as any index has a non-infinite sum. Adding opposite infinities
		// gives NaN, which Double.isInfinite reports as not infinite, so that case counts too.
		boolean sumAtInf = false;
		for (int i = 0; i < values.length; i++) {
			double sumAti = values[i] + altSide.values[i];
			if (!Double.isInfinite(sumAti))
				sumAtInf = true;
		}

		return sumAtInf;
	}

	public final void addVector(SideDistances vector) {
		for (int i = 0; i < values.length; i++)
			values[i] += vector.values[i];

	}

	public final void copyFrom(SideDistances vector) {
		for (int i = 0; i < values.length; i++)
			values[i] = vector.values[i];

	}

	private double values[];
}

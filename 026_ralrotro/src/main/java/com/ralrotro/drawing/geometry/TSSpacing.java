package com.ralrotro.drawing.geometry;

import com.ralrotro.util.TSSystem;

/**
 * TSSpacing objects represent horizontal and vertical space. TSSpacing objects
 * specify a constant term and a coefficient of a proportional term. TSSpacing
 * objects are used in the box model geometry of nodes.
 * 
 * Because spacing objects are not point or size objects, there is a method
 * listed below for calculating the outer size given an inner size and a
 * horizontal and a vertical spacing object.
 */
public class TSSpacing extends TSConstSpacing {

	// ========================================================================
	// Constructors
	// ========================================================================

	/**
	 * Create a spacing object with no constant spacing and no proportional
	 * spacing.
	 */
	public TSSpacing() {
		// With both terms zero, calculateOuterSize returns the inner value unchanged whenever it
		// is positive.
		super(0.0d, 0.0d);
	}

	/**
	 * Create a spacing object with the given constant and proportional spacing.
	 * 
	 * @param constant
	 *            The value to which constant spacing will be set.
	 * @param proportional
	 *            The value to which proportional spacing will be set.
	 */
	public TSSpacing(double constant, double proportional) {
		super(constant, proportional);
	}

	/**
	 * Create a spacing object with the constant and proportional spacing copied
	 * from the argument.
	 * 
	 * @param spacing
	 *            The horizontal and vertical spacing.
	 */
	public TSSpacing(TSConstSpacing spacing) {
		super(spacing);
	}

	// *************************************************************************
	// Methods
	// *************************************************************************

	/**
	 * Set the amount of constant spacing.
	 * 
	 * @param constant
	 *            The constant spacing.
	 */
	public void setConstantSpacing(double constant) {
		this.constant = constant;
	}

	/**
	 * Set the amount of proportional spacing.
	 * 
	 * @param proportional
	 *            The proportional spacing.
	 */
	public void setProportionalSpacing(double proportional) {
		this.proportional = proportional;
	}

	/**
	 * Set spacing according to the given spacing argument.
	 * 
	 * @param spacing
	 *            The horizontal and vertical spacing.
	 */
	public void setSpacing(TSConstSpacing spacing) {
		// A null argument is ignored and leaves the current values unchanged.
		if (spacing != null) {
			constant = spacing.constant;
			proportional = spacing.proportional;
		}
	}

	// *************************************************************************
	// Other methods
	// *************************************************************************

	/**
	 * Returns the outer value of the given horizontal and vertical spacings and
	 * the inner value between them.
	 * 
	 * @param Sa
	 *            The spacing above or to the left of the inner value.
	 * @param inner
	 *            The inner value of the two spacings.
	 * @param Sb
	 *            The spacing below or to the right of the inner value.
	 * @return the outer value.
	 */
	public static double calculateOuterSize(TSConstSpacing Sa,
			TSConstSpacing Sb, double inner) {
		double outer = 0.0d;
		// The constant terms of both sides are added to the inner value before the proportional
		// terms are solved.
		double target = inner + Sa.constant + Sb.constant;
		double pA = Sa.proportional, pB = Sb.proportional;
		// The proportional terms are in thousandths; at a sum of 1000 or more the divisor below
		// would be zero or negative.
		TSSystem.tsAssert(pA + pB < 1000.0d);

		// A target of zero or less returns 0.
		if (target > 0.0d) {
			// Two estimates one unit apart in target. They are extended outward to C and D so that
			// the bracket spans at least three units of outer value.
			double outerA = 1.0d + ((target - 2.0d) * 1000.0d)
					/ (1000.0d - pA - pB);
			double outerB = 1.0d + ((target - 1.0d) * 1000.0d)
					/ (1000.0d - pA - pB);
			double outerC = outerB + (outerB - outerA);
			double outerD = outerA - (outerC - outerA);
			double outerNext;
			double inner2;
			// bisect until the computed inner value hits the target
			do {
				// The loop ends on exact equality of doubles, or when the midpoint no longer moves.
				// Both pA and pB are subtracted in the inner formula.
				outerNext = 0.5d * (outerC + outerD);
				inner2 = outerNext
						- ((pA * outerNext) / 1000.0d)
						- ((pB * outerNext) / 1000.0d);
				if (inner2 > target) {
					outerC = outerNext;
				} else if (inner2 < target) {
					outerD = outerNext;
				}
			} while (inner2 != target
					&& 0.5d * (outerC + outerD) != outerNext);
			outer = outerNext;
		}
		return outer;
	}

}

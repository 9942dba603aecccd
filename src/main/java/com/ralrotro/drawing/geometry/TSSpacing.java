package com.ralrotro.drawing.geometry;

/**
 * <p>
 * Represents spacing by its constant and proportional increments.
 * </p>
 * 
 * <p>
 * The <code>TSSpacing</code> class represents two floating-point values
 * (proportional and constant spacings) as one logical definition. The
 * <code>TSSpacing</code> class is a container that associates these two
 * measurements while relieving the developer of the need to maintain them
 * individually.
 * </p>
 * 
 * <h4>Key Methods</h4>
 * 
 * <ul>
 *	<li>Constructors accept a constant and proportional spacing increment.
 * </li>
 * 	<li>{@link #setConstantSpacing(double)} and
 * {@link #setProportionalSpacing(double)} methods can be used to adjust a
 * spacing definition.
 * </li>
 * 	<li>
 * {@link #calculateOuterSize(TSConstSpacing, TSConstSpacing, double)} method
 * can be used to compute the total space a single object may occupy,
 * including spacing that surrounds the object's
 *  <code>size</code>.
 * </li>
 * </ul>
 * 
 * <p>
 * See the {@link TSConstSpacing} class to obtain constant and
 * proportional spacing values.
 * </p>
 */
public class TSSpacing extends TSConstSpacing {

	/**
	 * A constructor that initializes the spacings to zeros.
	 */
	public TSSpacing() {
		super(0.0, 0.0);
	}

	/**
	 * Constructs an instance by initializing the spacing attributes
	 * using the specified constant and proportional spacing values.
	 * 
	 * @param constant the constant increment.
	 * @param proportional the proportional increment.
	 */
	public TSSpacing(double constant, double proportional) {
		super(constant, proportional);
	}

	/**
	 * A constructor that initializes the spacing using the specified spacing.
	 * 
	 * @param spacing the spacing to copy the values from.
	 */
	public TSSpacing(TSConstSpacing spacing) {
		super(spacing);
	}
	
	/**
	 * Sets the constant increment.
	 * 
	 * @param constant the new constant increment.
	 */
	public void setConstantSpacing(double constant) {
		this.constantSpacing = constant;
	}

	/**
	 * Sets the proportional increment.
	 * 
	 * @param proportional the new proportional increment.
	 */
	public void setProportionalSpacing(double proportional) {
		this.proportionalSpacing = proportional;
	}

	/**
	 * Sets the spacing from the spacing object specified using the
	 * <code>spacing</code> parameter. If <code>spacing</code> is
	 * <code>null</code>, nothing is done.
	 * 
	 * @param spacing the spacing to copy the values from.
	 */
	public void setSpacing(TSConstSpacing spacing) {
		// A null argument leaves both values unchanged instead of throwing.
		if (spacing != null) {
			this.constantSpacing = spacing.constantSpacing;
			this.proportionalSpacing = spacing.proportionalSpacing;
		}
	}
    
    /**
     * Calculates the outer size of an object of the given size surrounded by
     * the given spacings.
     * 
     * @param leftSpacing the spacing on one side.
     * @param rightSpacing the spacing on the opposite side.
     * @param size the inner size, that is, not including spacing.
     * @return the outer size, or zero if the size including the constant
     * spacings is not positive.
     */
    public static double calculateOuterSize(
        TSConstSpacing leftSpacing, TSConstSpacing rightSpacing, double size) {
        
        double extendedBy = 0.0;
        
        double constant =
            size + leftSpacing.constantSpacing + rightSpacing.constantSpacing;
        double proportional1 = leftSpacing.proportionalSpacing;
        double proportional2 = rightSpacing.proportionalSpacing;
        
        // A non-positive total returns 0.0 without iterating.
        if (constant > 0.0) {
            // The two estimates are derived with proportional values taken as per-thousand. They
            // bracket a starting range, which is then widened on both sides so the bisection
            // starts with room around the solution.
            double estSize1 =
                1.0 + (constant - 2.0) * 1000.0 / (
                    1000.0 - proportional1 - proportional2);
            double estSize2 =
                1.0 + (constant - 1.0) * 1000.0 / (
                    1000.0 - proportional1 - proportional2);
            // Start with wide range triangulation of possible solution
            double estSize = estSize2 + (estSize2 - estSize1);
            double estSize0 = estSize1 - (estSize - estSize1);
            double outerSize;
            // Bisect between the lower and upper estimates
            do {
                extendedBy = (estSize + estSize0) / 2.0;
                // Both proportions are subtracted, each per thousand of the candidate size.
                outerSize = extendedBy
                    - (extendedBy * proportional1) / 1000.0
                    - (extendedBy * proportional2) / 1000.0;
                // Exact equality ends the loop, as does a midpoint that no longer moves. When the
                // outer size equals the constant, neither bound changes and the loop stops on the
                // next check.
                if (outerSize > constant) {
                    estSize = extendedBy;
                } else if (outerSize < constant) {
                    estSize0 = extendedBy;
                }
            } while (outerSize != constant
                && (estSize + estSize0) / 2.0 != extendedBy);
        }
        
        return extendedBy;
    }
	
}

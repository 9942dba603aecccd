package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;

/**
 * An interface for operations manipulating a <code>RoutingDiagram</code>.
 */
public interface RoutingOperation {
	
	/**
	 * A constant for indicating that the operation should always be run.
	 */
	public static final String defaultOperation = "Default operation";
		
	/**
	 * A constant indicating that the edge routing operation is done.
	 */
	public static final String edgeRouting = "Edge routing";

	/**
	 * A constant indicating that the labeling operation is done.
	 */
	public static final String labeling = "Labeling";

	/**
	 * A constant indicating that the constraint graph was last run.
	 */
	public static final String constraintGraph = "Constriaint graph";

	/**
	 * A constant indicating that the centerAlignment operation is done.
	 */
	public static final String centerAlignment = "Center alignment";

	/**
	 * A constant indicating that the compresion operation is done.
	 */
	public static final String compression = "Compression";

	/**
	 * A constant indicating that the obsolete DGraph operation is done.
	 */
	public static final String obsoleteDGraph = "DGraph (obselete)";
	
	/**
	 * A constant indicating that the smoothing operation is done.
	 */
	public static final String smoothing = "Smoothing";
	
	/**
	 * A constant indicating the keeping a node's size operation is done.
	 */
	public static final String keepNodeSize = "Keep node size";
	
	/**
	 * A constant indicating the lock nodes operation is done.
	 */
	public static final String lockNodes = "Lock nodes";

	/**
	 * A constant indicating the keeping a a node's position operation is done.
	 */
	public static final String keepPosition = "Keep position";

	/**
	 * A constant indicating that the U-turn simplification operation is done.
	 */
	public static final String simplifyUTurns = "Simplify U-turns";

	/**
	 * A constant indicating that the normalization operation is done.
	 */
	public static final String normalization = "Normalization";

	/**
	 * A constant indicating that aspect ratio operation is done.
	 */
	public static final String aspectRatio = "Aspect ratio";

	/**
	 * A constant indicating that ordering is done.
	 */
	public static final String ordering = "Ordering";

	/**
	 * A constant indicating that bundle smoothing is done.
	 */
	public static final String bundleSmoothing = "Bundle smoothing";

	/**
	 * A constant indicating that a constraint graph is to be integrated into another.
	 */
	public static final String bundleIntegration = "Bundle integration";

	/**
	 * Determines whether this operation is appropriate for the specified diagram.
	 * @param diagram The diagram being tested.
	 * @return <code>true</code> if the diagram can be processed, <code>false</code> otherwise.
	 */
	boolean accepts(RoutingDiagram diagram);

	/**
	 * Returns the name of this operation.
	 * 
	 * @return The string identifying this object.
	 */
	String getName();

}

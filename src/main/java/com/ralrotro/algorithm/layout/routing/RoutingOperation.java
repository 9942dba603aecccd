/*
 * Contract for one routing step run against a RoutingDiagram, plus a set of String constants that
 * name kinds of operation.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;

public interface RoutingOperation {
    /**
     * Returns the name of this routing operation.
     *
     * @return the name of this routing operation.
     */
    public String getName();
    

    
    /**
     * Interface fields are implicitly public, static and final, so these strings are shared
     * constants. Any code that compares against them sees their exact text.
     */
    public String defaultOperation = "Default operation";
    public String edgeRouting = "Edge routing";
    public String labeling = "Labeling";
    public String constraintGraph = "Constriaint graph";
    public String centerAlignment = "Center alignment";
    public String compression = "Compression";
    public String dGraphObsolete = "DGraph (obselete)";
    public String smoothing = "Smoothing";
    public String keepNodeSize = "Keep node size";
    public String lockNodes = "Lock nodes";
    public String keepPosition = "Keep position";
    public String simplifyUTurns = "Simplify U-turns";
    public String normalization = "Normalization";
    public String aspectRatio = "Aspect ratio";
    public String ordering = "Ordering";
    public String bundleSmoothing = "Bundle smoothing";

    public String bundleIntegration="Bundle integration";
    
    /**
     * Declared to throw CloneNotSupportedException, so implementations may clone objects while
     * executing. Callers must handle that exception.
     */
    public boolean execute(RoutingDiagram rd) throws CloneNotSupportedException;
}

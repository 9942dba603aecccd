/*
 * Holds the compaction options for one component as plain fields with getters and setters; nothing
 * is validated, so any spacing, including zero or a negative value, is stored as given, and each
 * default stays until its setter runs.
 */
package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.NestedLayoutInput;

/**
 * The input of {@link OrthogonalCompactionLayout} for one connected component of a graph: the
 * horizontal and vertical spacing the compaction keeps between nodes, whether the nodes keep their
 * positions (basic layout: each node is held at its current center and edges do not pull), and
 * whether node overlaps are prevented. The side node lists, the constraints and the incremental
 * flag are those of {@link NestedLayoutInput}.
 */
public class ComponentInput extends NestedLayoutInput 
{
    /**
     * Both spacings default to 10.0 until a setter replaces them.
     */
    private double spacingX = 10.0;
    
    private double spacingY = 10.0;
    
    /**
     * False by default, so nodes are free to move unless a caller turns the basic layout on;
     * OrthogonalGraphLayout starts the same flag at true.
     */
    private boolean basicLayoutEnabled = false;
    
    /**
     * True by default, so overlap prevention is on unless a caller switches it off.
     */
    private boolean avoidOverlaps = true;
    
    
    public double getSpacingX() {
        return spacingX;
    }
    
    
    public void setSpacingX(double spacingX) {
        this.spacingX = spacingX;
    }
    
    
    public double getSpacingY() {
        return spacingY;
    }
    
    
    public void setSpacingY(double spacingY) {
        this.spacingY = spacingY;
    }
    
    
    public boolean isBasicLayoutEnabled() {
        return basicLayoutEnabled;
    }
    
    
    public void setBasicLayoutEnabled(boolean basicLayoutEnabled) {
        this.basicLayoutEnabled = basicLayoutEnabled;
    }
    
    
    public boolean isAvoidOverlaps() {
        return avoidOverlaps;
    }
    
    
    public void setAvoidOverlaps(boolean avoidOverlaps) {
        this.avoidOverlaps = avoidOverlaps;
    }
}

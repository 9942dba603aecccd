/*
 * Holds what the coordinate refinement step of the layered layout reads. It extends
 * LayeredLayoutData with the separation solver and per-layer solver variables produced by an
 * earlier coordinate assignment, plus the sorted layer groups, node size overrides and a few
 * flags. Four settings, variable level spacing, level alignment, level direction and edge routing
 * mode, are overridden so their value is kept in this class and read through its own getters. The
 * other members are plain get/set pairs that store references as given, so the solver and the
 * lists stay shared with whoever created them.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutData;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;

import java.util.List;
import java.util.Set;

/**
 * This is an input class for the {@link CoordinateAssigner} algorithm, the coordinate
 * refinement step of the hierarchical layout. Besides the drawing graph, the layered graph and
 * the spacing of {@link LayeredLayoutData}, it holds the separation solver and the layer objects
 * of the coordinate assignment that ran before, and the layout options the refinement reads.
 */
public class CoordinateRefinementInput extends LayeredLayoutData
{

    /**
     * Connectors whose edge ends are not pinned to the connector position.
     */
    private Set connectors;

    /**
     * Solver holding the separation constraints of the coordinate assignment.
     */
    private SeparationConstraintSolver state;

    /**
     * One object per layer, in layer order: the solver variable whose value is the layer
     * position.
     */
    private List offsets;

    /**
     * Both size overrides stay zero until set.
     */
    private double nodeWidthOverride;

    private double nodeHeightOverride;

    /**
     * Defaults are those of the hierarchical layout data.
     */
    private boolean variableLevelSpacing = true;

    /**
     * These defaults are what the getters report until a setter is called, because the overriding
     * setters below write only these fields.
     */
    private int levelAlignment = 0;

    private int levelDirection = 3;

    private int edgeRoutingMode = 2;

    /**
     * Level groups, node alignment groups, weighted node groups and node groups to keep.
     */
    private List sortedLayers;

    /**
     * When set, dummy chains become level groups and the initial centers are taken from the
     * drawing.
     */
    private boolean refinePositions;

    private boolean positionLocked;


    public Set getConnectors()
    {
        return connectors;
    }


    /**
     * Stored by reference; unlike the empty-collection defaults of the other input classes, the
     * field starts as null.
     */
    public void setConnectors( Set connectors )
    {
        this.connectors = connectors;
    }


    public SeparationConstraintSolver getState()
    {
        return state;
    }


    public void setState( SeparationConstraintSolver state )
    {
        this.state = state;
    }


    public List getOffsets()
    {
        return offsets;
    }


    /**
     * Stored by reference, so changes the caller makes to the list afterwards are seen by the
     * refinement; the field starts as null.
     */
    public void setOffsets( List offsets )
    {
        this.offsets = offsets;
    }


    public double getNodeWidthOverride()
    {
        return nodeWidthOverride;
    }


    public void setNodeWidthOverride( double nodeWidthOverride )
    {
        this.nodeWidthOverride = nodeWidthOverride;
    }


    public double getNodeHeightOverride()
    {
        return nodeHeightOverride;
    }


    public void setNodeHeightOverride( double nodeHeightOverride )
    {
        this.nodeHeightOverride = nodeHeightOverride;
    }


    /**
     * Stored here, because the getter of the parent is not visible to this package; the same
     * holds for the level alignment, level direction and edge routing mode.
     */
    @Override
    public void setVariableLevelSpacing( boolean variableLevelSpacing )
    {
        // The parent setter is not called, so only this class's copy of the value changes.
        this.variableLevelSpacing = variableLevelSpacing;
    }


    public boolean isVariableLevelSpacing()
    {
        return variableLevelSpacing;
    }


    @Override
    public void setLevelAlignment( int levelAlignment )
    {
        this.levelAlignment = levelAlignment;
    }


    public int getLevelAlignment()
    {
        return levelAlignment;
    }


    @Override
    public void setLevelDirection( int levelDirection )
    {
        this.levelDirection = levelDirection;
    }


    public int getLevelDirection()
    {
        return levelDirection;
    }


    @Override
    public void setEdgeRoutingMode( int edgeRoutingMode )
    {
        this.edgeRoutingMode = edgeRoutingMode;
    }


    public int getEdgeRoutingMode()
    {
        return edgeRoutingMode;
    }


    public List getSortedLayers()
    {
        return sortedLayers;
    }


    /**
     * Stored by reference and null until set.
     */
    public void setSortedLayers( List sortedLayers )
    {
        this.sortedLayers = sortedLayers;
    }


    public boolean isRefinePositions()
    {
        return refinePositions;
    }


    public void setRefinePositions( boolean refinePositions )
    {
        this.refinePositions = refinePositions;
    }


    public boolean isPositionLocked()
    {
        return positionLocked;
    }


    public void setPositionLocked( boolean positionLocked )
    {
        this.positionLocked = positionLocked;
    }
}

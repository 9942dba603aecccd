package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * Plain holder for hierarchical layout options; the defaults below apply whenever a setter is
 * never called.
 */
public class HierarchicalLayoutSettings extends LayoutContext2
{
    /**
     * Node and edge spacing parameters.
     */
    private SpacingModel spacing = null;

    /**
     * Variable level spacing.
     */
    private boolean variableLevelSpacing = true;

    /**
     * Level alignment flag.
     */
    private int levelAlignment = 0;

    /**
     * Level direction flag.
     */
    private int levelDirection = 3;

    /**
     * Routing mode.
     */
    private int routingMode = 2;

    /**
     * Directed flag.
     */
    private boolean directed = true;

    /**
     * Keep node sizes flag.
     */
    private boolean keepNodeSizes = false;

    /**
     * Backward edge mode
     */
    private int backwardEdgeMode = 0;

    /**
     * Constructs empty settings.
     */
    public HierarchicalLayoutSettings()
    {
    }

    /**
      * Constructs the settings for the given graph and constraints.
      * @param graph The graph to lay out.
      * @param constraints The constraints to apply to the graph.
      */
    public HierarchicalLayoutSettings(TSDGraph graph, AbstractConstraintEventHandler constraints)
    {
        // Ties the settings to the graph and constraints through the base context; the no-argument
        // constructor leaves these unset.
        super(graph, constraints);
    }

    /**
     * Sets the node and edge spacing parameters.
     */
    public void setSpacing(SpacingModel spacing)
    {
        // No copy is made; later changes to the passed object are seen by these settings.
        this.spacing = spacing;
    }

    /**
     * Gets the node and edge spacing parameters.
     */
    SpacingModel getSpacing()
    {
        // Null until setSpacing is called.
        return this.spacing;
    }

    /**
     * Sets the variable level spacing.
     */
    public void setVariableLevelSpacing(boolean variableLevelSpacing)
    {
        this.variableLevelSpacing = variableLevelSpacing;
    }

    /**
     * Gets the variable level spacing.
     * @return Variable level spacing.
     */
    boolean isVariableLevelSpacing()
    {
        return this.variableLevelSpacing;
    }

    /**
     * Sets the level alignment.
     */
    public void setLevelAlignment(int levelAlignment)
    {
        this.levelAlignment = levelAlignment;
    }

    /**
     * Gets the level alignment.
     */
    int getLevelAlignment()
    {
        return this.levelAlignment;
    }

    /**
     * Sets the level direction.
     */
    public void setLevelDirection(int levelDirection)
    {
        this.levelDirection = levelDirection;
    }

    /**
     * Gets the level direction.
     */
    int getLevelDirection()
    {
        return this.levelDirection;
    }

    /**
     * Sets the routing mode.
     */
    public void setRoutingMode(int routingMode)
    {
        // Mode 1 triggers polyline label collection in HierarchicalLayoutAlgorithm; the default is
        // 2.
        this.routingMode = routingMode;
    }

    /**
     * Gets the routing mode.
     */
    int getRoutingMode()
    {
        return this.routingMode;
    }

    /**
     * Gets the directed flag.
     */
    public boolean isDirected()
    {
        return directed;
    }

    /**
     * Sets the directed flag.
     */
    public void setDirected(boolean directed)
    {
        // HierarchicalLayoutAlgorithm runs the layouter directly only when this is true, otherwise
        // through a TaskExecutor.
        this.directed = directed;
    }

    /**
     * Sets the keep node sizes flag.
     */
    public void setKeepNodeSizes(boolean keepNodeSizes)
    {
        this.keepNodeSizes = keepNodeSizes;
    }

    /**
     * Gets the keep node sizes flag.
     */
    boolean isKeepNodeSizes()
    {
        return keepNodeSizes;
    }

    /**
     * Defaults to 0 until set from the input tailor.
     */
    public int getBackwardEdgeMode()
    {
        return backwardEdgeMode;
    }

    public void setBackwardEdgeMode(int backwardEdgeMode)
    {
        this.backwardEdgeMode = backwardEdgeMode;
    }
}

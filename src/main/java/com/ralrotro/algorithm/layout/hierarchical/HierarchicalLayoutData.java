package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates information needed
 * to perform the Hierarchical layout algorithm.
 */
public class HierarchicalLayoutData
        extends NestedLayoutInput
        {


    /**
     * Defaults used when no factory configures the instance. The no-argument constructor leaves
     * the constraint maps null.
     */
    private SpacingModel spacing = null;
    private boolean variableLevelSpacing = true;
    private int levelAlignment = 0;
    private int levelDirection = 3;
    private int edgeRoutingMode = 2;
    private boolean directed = true;
    private boolean keepNodeSizes = false;
    private int backwardEdgeMode = 0;
    private boolean performLabeling;

    /**
     * Only the two-argument constructor creates these maps, so addNodeConstraints and
     * addEdgeConstraints throw NullPointerException on an instance built with the no-argument
     * constructor.
     */
    private Map nodeConstraints;
    private Map edgeConstraints;
    /**
     * Never initialised here, so getLevelMap returns null until setLevelMap is called.
     */
    private Map levelMap;


    public HierarchicalLayoutData()
    {
    }


    public HierarchicalLayoutData( TSDGraph graph,
                                   AbstractConstraintEventHandler constraintEventHandler )
    {
        super( graph, constraintEventHandler );
        this.nodeConstraints = new HashMap();
        this.edgeConstraints = new HashMap();
    }


    public void setSpacing( SpacingModel spacing )
    {
        this.spacing = spacing;
    }


    /**
     * Package-private. LayeredLayoutData overrides it to return its own separate field.
     */
    SpacingModel getSpacing()
    {
        return spacing;
    }


    public void setVariableLevelSpacing( boolean variableLevelSpacing )
    {
        this.variableLevelSpacing = variableLevelSpacing;
    }


    boolean isVariableLevelSpacing()
    {
        return variableLevelSpacing;
    }


    public void setLevelAlignment( int levelAlignment )
    {
        this.levelAlignment = levelAlignment;
    }


    int getLevelAlignment()
    {
        return levelAlignment;
    }


    public void setLevelDirection( int levelDirection )
    {
        this.levelDirection = levelDirection;
    }


    int getLevelDirection()
    {
        return levelDirection;
    }


    public void setEdgeRoutingMode( int edgeRoutingMode )
    {
        this.edgeRoutingMode = edgeRoutingMode;
    }


    int getEdgeRoutingMode()
    {
        return edgeRoutingMode;
    }


    public boolean isDirected()
    {
        return directed;
    }


    public void setDirected( boolean directed )
    {
        this.directed = directed;
    }


    public void setKeepNodeSizes( boolean keepNodeSizes )
    {
        this.keepNodeSizes = keepNodeSizes;
    }


    boolean isKeepNodeSizes()
    {
        return keepNodeSizes;
    }


    public int getBackwardEdgeMode()
    {
        return backwardEdgeMode;
    }


    public void setBackwardEdgeMode( int backwardEdgeMode )
    {
        this.backwardEdgeMode = backwardEdgeMode;
    }


    public boolean isPerformLabeling()
    {
        return performLabeling;
    }


    public void setPerformLabeling( boolean performLabeling )
    {
        this.performLabeling = performLabeling;
    }


    /**
     * Copies every entry into the node constraint map, so existing keys are overwritten. A null
     * argument throws NullPointerException.
     */
    public void addNodeConstraints( Map constraints )
    {
        for ( Object o : constraints.keySet() )
        {
            Object data = constraints.get( o );
            nodeConstraints.put( o, data );
        }
    }


    /**
     * Returns the live map, not a copy.
     */
    public Map getNodeConstraints()
    {
        return nodeConstraints;
    }


    /**
     * Same as addNodeConstraints, but for edges.
     */
    public void addEdgeConstraints( Map constraints )
    {
        for ( Object o : constraints.keySet() )
        {
            Object data = constraints.get( o );
            edgeConstraints.put( o, data );
        }
    }


    public Map getEdgeConstraints()
    {
        return edgeConstraints;
    }


    public Map getLevelMap()
    {
        return levelMap;
    }


    public void setLevelMap( Map levelMap )
    {
        this.levelMap = levelMap;
    }


    /**
     * Quality level from the hierarchical tailor.
     */
    private int quality;
    /**
     * Size each node had before GeneralLayout swapped in the size to lay out with.
     */
    private Map originalSizes;
    /**
     * The selection of a partial layout; SelectionTransfer replaces it with the copies of one
     * component while that component is laid out.
     */
    private List selectedNodes = Collections.EMPTY_LIST;
    private List selectedEdges = Collections.EMPTY_LIST;

    /**
     * Component stage settings. Nothing sets them yet (the factory has no such options), so the
     * layout is a full one, components are packed and spaced from the spacing model, and no
     * level, order, alignment, separation or component constraints apply.
     */
    private boolean partialLayout = false;
    private boolean packComponents = true;
    private boolean componentSpacingSpecified = false;
    private double constantComponentSpacing;
    private double proportionalComponentSpacing;
    private boolean gridSpacingSpecified = false;
    private double constantGridSpacing;
    private double proportionalGridSpacing;
    private int gridAlignment;
    private int componentMode;
    private List levelConstraints = Collections.EMPTY_LIST;
    private List orderConstraints = Collections.EMPTY_LIST;
    private List alignmentConstraints = Collections.EMPTY_LIST;
    private List separationConstraints = Collections.EMPTY_LIST;
    private List componentConstraints = Collections.EMPTY_LIST;
    private Map componentOptions = Collections.EMPTY_MAP;

    /**
     * Layering and coordinate settings that the factory has no options for (nothing sets them):
     * node positions are not locked, the graph is not partitioned into clusters before layering,
     * and node sizes get no extra width or height.
     */
    private boolean positionLocked = false;
    private boolean partitionEnabled = false;
    private double nodeWidthOverride = 0.0;
    private double nodeHeightOverride = 0.0;


    public void setQuality( int quality )
    {
        this.quality = quality;
    }


    /**
     * The quality level; the layout uses it as the ordering mode.
     */
    public int getQuality()
    {
        return quality;
    }


    /**
     * The nodes the layering places: the selection in a partial layout, else all nodes of the
     * graph.
     */
    public List getRootNodes()
    {
        if ( isPartialLayout() || getGraph() == null )
        {
            return getSelectedNodes();
        }
        return getGraph().nodes();
    }


    /**
     * The edges that go with {@link #getRootNodes()}: the selection in a partial layout, else
     * all edges of the graph.
     */
    public List getRootEdges()
    {
        if ( isPartialLayout() || getGraph() == null )
        {
            return getSelectedEdges();
        }
        return getGraph().edges();
    }


    public boolean isPositionLocked()
    {
        return positionLocked;
    }


    public boolean isPartitionEnabled()
    {
        return partitionEnabled;
    }


    public double getNodeWidthOverride()
    {
        return nodeWidthOverride;
    }


    public double getNodeHeightOverride()
    {
        return nodeHeightOverride;
    }


    public void setOriginalSizes( Map originalSizes )
    {
        this.originalSizes = originalSizes;
    }


    public List getSelectedNodes()
    {
        return selectedNodes;
    }


    public void setSelectedNodes( List selectedNodes )
    {
        this.selectedNodes = selectedNodes;
    }


    public List getSelectedEdges()
    {
        return selectedEdges;
    }


    public void setSelectedEdges( List selectedEdges )
    {
        this.selectedEdges = selectedEdges;
    }


    public boolean isPartialLayout()
    {
        return partialLayout;
    }


    public boolean isPackComponents()
    {
        return packComponents;
    }


    public boolean isComponentSpacingSpecified()
    {
        return componentSpacingSpecified;
    }


    public double getConstantComponentSpacing()
    {
        return constantComponentSpacing;
    }


    public double getProportionalComponentSpacing()
    {
        return proportionalComponentSpacing;
    }


    public boolean isGridSpacingSpecified()
    {
        return gridSpacingSpecified;
    }


    public double getConstantGridSpacing()
    {
        return constantGridSpacing;
    }


    public double getProportionalGridSpacing()
    {
        return proportionalGridSpacing;
    }


    public int getGridAlignment()
    {
        return gridAlignment;
    }


    public int getComponentMode()
    {
        return componentMode;
    }


    public List getLevelConstraints()
    {
        return levelConstraints;
    }


    public List getOrderConstraints()
    {
        return orderConstraints;
    }


    public List getAlignmentConstraints()
    {
        return alignmentConstraints;
    }


    public List getSeparationConstraints()
    {
        return separationConstraints;
    }


    public List getComponentConstraints()
    {
        return componentConstraints;
    }


    public Map getComponentOptions()
    {
        return componentOptions;
    }


}

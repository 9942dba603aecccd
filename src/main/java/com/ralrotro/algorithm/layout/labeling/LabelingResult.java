package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Aggregates the per-label placement decisions produced by a labeling
 * algorithm. Consumers query this class for labeling results on a given
 * label.
 */
public class LabelingResult extends LayoutData
{
    
    /**
     * All maps are keyed by label; a later put for the same label replaces the earlier value.
     */
    private Map labelPositions = new HashMap();

    private Map labelPriorities = new HashMap();

    private Map edgesByLabel = new HashMap();
    
    private Map nodeLabelPriorities = new HashMap();
    
    private List labels = null;

    /**
     * Constructs an empty result bin.
     */
    public LabelingResult()
    {
    }

    /**
     * Returns the label placement position for a label.
     * 
     */
    public TSConstPoint getLabelPosition(TSLabel label)
    {
        return (TSConstPoint)labelPositions.get(label);
    }

    /**
     * Returns the label placement priority for a label, or 8 if none
     * is stored.
     * 
     */
    public int getLabelPriority(TSLabel label)
    {
        // 8 is the answer for labels with no stored priority, so stored and default priorities
        // cannot be told apart.
        int ret = 8;
        Integer i = (Integer)labelPriorities.get(label);
        if (i != null)
        {
            ret = i.intValue();
        }
        
        return ret;
    }

    /**
     * Returns the edge, if any, stored for a label.
     * 
     */
    public TSPEdge getEdgeForLabel(TSEdgeLabel label)
    {
        // Null when no edge was stored for the label.
        return (TSPEdge)edgesByLabel.get(label);
    }
    
    /**
     * Returns the node label placement priority for a node label, or 0 if
     * none is stored.
     * 
     */
    public int getNodeLabelPriority(TSNodeLabel label) 
    {
        // Zero is returned for node labels with no stored priority.
        int ret = 0;
        Integer i = ( Integer )nodeLabelPriorities.get( label );
        if (i != null)
        {
            ret = i.intValue();
        }
        
        return ret;
    }
    
    /**
     * Returns the list of labels, or <code>null</code> if it has not been set.
     * 
     */
    public List getLabels()
    {
        // Returns the stored list itself, not a copy.
        return labels;
    }
    
    
    /**
     * Stores a label position for a label.
     * 
     * @param label A label.
     * @param position The position of the label.
     */
    void putLabelPosition(TSLabel label, TSConstPoint position)
    {
        labelPositions.put(label, position);
    }
    
    /**
     * Stores the label placement priority for a label.
     * 
     * @param label A label.
     * @param priority The priority for the label.
     */
    void putLabelPriority(TSLabel label, int priority)
    {
        // Priorities are boxed because the map holds objects; absent keys fall back to the default
        // in the getter.
        labelPriorities.put(label, new Integer(priority));
    }

    /**
     * Associates an edge with its label. This information can be queried
     * using {@link LabelingResult#getEdgeForLabel(TSEdgeLabel)}.
     * 
     * @param label TSEdgeLabel
     * @param edge TSPEdge
     */
    void putEdgeForLabel(TSEdgeLabel label, TSPEdge edge)
    {
        edgesByLabel.put(label, edge);
    }
    
    /**
     * Stores the placement priority for a node label.
     * 
     * @param label A node label.
     * @param priority The priority for the node label.
     */
    void putNodeLabelPriority( TSNodeLabel label, int priority )
    {
        nodeLabelPriorities.put(label, new Integer(priority));
    }

    /**
     * Stores the given list as is; later changes by the caller are visible through getLabels.
     */
    void setLabels (List labels)
    {
        this.labels = labels;
    }

}

/*
 * Holds the input for ComponentPacker, which reads it through getInput. Getters return the stored
 * objects themselves rather than copies. Because of this, the graph list handed in may lose
 * entries when the packer merges singletons. Nodes added here are never treated as mergeable
 * singletons, and they are padded with the general spacing values.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSRect;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PackingSettings 
    extends DrawingGraphParameters {

    /**
     * Graphs to pack. The packer removes merged singleton graphs from this same list.
     */
    private List       graphs             = null;
    private boolean    preserveCenters    = false;    
    /**
     * Target rectangles matched to graphs by index. They are used only when preserveCenters is
     * true.
     */
    private TSRect[]    rects              = null;
    
    /**
     * The packer maps 0 to 1 and clamps other values to the range 0.02 to 50. The result sets the
     * cell height to width ratio.
     */
    private double     scale              = 1.0;
    private double     maxSpacing         = 20.0;
    private double     spacingRatio       = 0.3;
    private double     margin             = 20.0;
    /**
     * Tolerance and margin pad lone edgeless nodes, while spacingRatio and maxSpacing pad every
     * other graph.
     */
    private double     tolerance          = 0.1;
    /**
     * When true, four more passes run with flipped alignment while centers are kept.
     */
    private boolean    allowFlip          = true;
    private boolean    adjustable         = true;
    
    private Set nodes = new HashSet();
    
    public void setGraphs(List graphs) {
        this.graphs = graphs;
    }

    public List getGraphs() {
        return graphs;
    }
   
    public void setPreserveCenters(boolean preserveCenters) {
        this.preserveCenters = preserveCenters;
    }

    public boolean getPreserveCenters() {
        return preserveCenters;
    }
 
    public void setAllowFlip(boolean allowFlip) {
        this.allowFlip = allowFlip;
    }

    public boolean getAllowFlip() {
        return allowFlip;
    }

    public void setAdjustable(boolean adjustable) {
        this.adjustable = adjustable;
    }

    public boolean isAdjustable() {
        return adjustable;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getScale() {
        return scale;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getMargin() {
        return margin;
    }

    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    public double getTolerance() {
        return tolerance;
    }

    public void setMaxSpacing(double maxSpacing) {
        this.maxSpacing = maxSpacing;
    }

    public double getMaxSpacing() {
        return maxSpacing;
    }    

    public void setSpacingRatio(double spacingRatio) {
        this.spacingRatio = spacingRatio;
    }

    public double getSpacingRatio() {
        return spacingRatio;
    }    



    public void setRects(TSRect[] rects) {
        this.rects = rects;
    }
    
    public TSRect[] getRects() {
        return rects;
    }
    
    public void addNode(TSDNode node) {
        this.nodes.add(node);
    }
      
    /**
     * Each element is cast to TSDNode, so an element of any other type raises ClassCastException
     * partway through the add.
     */
    public void addNodes(Set nodes) {
        Iterator iter = nodes.iterator();
        while(iter.hasNext()) {
            TSDNode n = (TSDNode)iter.next();
            this.nodes.add(n);
        }
        
    }
    public Set getNodes() {
        return nodes;
    }
    

}

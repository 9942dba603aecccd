package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;

/**
 * The input tailor for the circular layout.
 */
public class TSCircularLayoutInputTailor extends TSGeneralLayoutInputTailor {
    
    /**
     * Creates an input tailor for the specified TSServiceInputData object and
     * graph.
     * 
     * @param theInputData The TSServiceInputData object to manipulate.
     * @param theGraph The graph for which these options apply.
     */
    public TSCircularLayoutInputTailor(TSServiceInputData theInputData,
            TSDGraph theGraph) {
        super(theInputData, theGraph);
    }

    
    /**
     * Creates an input tailor for the specified TSServiceInputData object.
     * 
     * @param theInputData The TSServiceInputData object to manipulate.
     */
    public TSCircularLayoutInputTailor(TSServiceInputData theInputData) {
        super(theInputData);
    }


    /**
     * Circular specific routine to set this style as the current style.
     */
    public void setAsCurrentLayoutStyle() {
        // Style 4 is passed through validation and replaced by the default if it is not a legal
        // enumeration value.
        setLayoutStyle(4);
    } 

    
    /**
     * Sets the layout quality for the Circular layout style.
     */
    public void setQuality(int value) {
        // An invalid quality value is stored as the option's default instead of being rejected.
        setValidEnumeration(getGraph(), "layout:circular:graph:quality", value);
    }


    /**
     * Gets the layout quality for the Circular layout style.
     */
    public int getQuality() {
        return getValidEnumeration(getGraph(), "layout:circular:graph:quality");
    }


    /**
     *  Set the spacing between nodes in a circular cluster.
     */
    public void setNodeSpacing(double value) {
        // Spacing is stored without range checks, and this needs the graph to be set first.
        getInputData().setOption(getGraph(),
            "layout:circular:graph:nodeSpacing", value);
    }


    /**
     * Gets the spacing between nodes in a circular cluster.
     */
    public double getNodeSpacing() {
        return getLayoutHelper().getDoubleValue(getInputData(),
            getGraph(), "layout:circular:graph:nodeSpacing");
    }


    /**
     * Set the minimum spacing between circular clusters.
     */
    public void setClusterSpacing(double spacing) {
        getInputData().setOption(getGraph(),
                "layout:circular:graph:clusterSpacing", spacing);
    }


    /**
     * Returns the minimum spacing between circular clusters.
     */
    public double getClusterSpacing() {
        return getLayoutHelper().getDoubleValue(getInputData(),
            getGraph(), "layout:circular:graph:clusterSpacing");
    }


    /**
     * Sets the cost for an edge.
     */
    public void setCost(TSDEdge edge, int value) {
        getInputData().setOption(edge, "layout:circular:edge:cost",
            value);
    }


    /**
     * Gets the cost for an edge.
     */
    public int getCost(TSDEdge edge) {
        return getLayoutHelper().getIntValue(getInputData(),
            edge, "layout:circular:edge:cost");
    }


    /**
     * Sets the weight for the node.
     */
    public void setWeight(TSDNode node, int value) {
        getInputData().setOption(node, "layout:circular:node:weight",
            value);
    }


    /**
     * Gets the weight for the node.
     */
    public int getWeight(TSDNode node) {
        return getLayoutHelper().getIntValue(getInputData(),
            node, "layout:circular:node:weight");
    }


    /**
     * Sets the balance of the circular layout.
     */
    public void setBalance(double balance) {
        getInputData().setOption(getGraph(),
                "layout:circular:graph:balance", balance);
    }


    /**
     * Gets the balance of the circular layout.
     */
    public double getBalance() {
        return getLayoutHelper().getDoubleValue(getInputData(),
                getGraph(), "layout:circular:graph:balance");
    }
    
    
    /**
     * Gets the layout style used for the clusters in the Circular layout style.
     */
    public int getClusterLayoutStyle() {
        // The cast assumes the stored values are Integer objects; any other type throws
        // ClassCastException.
        Integer value =
            (Integer) getInputData().getValue(getGraph(),
                "layout:circular:graph:clusterLayoutStyle");

        Integer value2 =
            (Integer) getInputData().getValue(getGraph(),
                "layout:circular:graph:clusterGraphLayoutStyle");

        int intValue;
        // The clusterLayoutStyle option takes precedence over clusterGraphLayoutStyle, and only
        // when neither is set does the helper default apply.
        if (value != null) {
            intValue = value.intValue();
        } else if (value2 != null) {
            // Fall back to the cluster graph layout style option
            intValue = value2.intValue();
        } else {
            // None set, retrieve the default
            intValue = getLayoutHelper().getIntValue(getInputData(),
                getGraph(), "layout:circular:graph:clusterLayoutStyle");
        }

        // Whichever value is chosen is validated against the clusterLayoutStyle enumeration, even
        // when it came from the other option.
        return getValidEnumeration(intValue, "layout:circular:graph:clusterLayoutStyle");
    }


    /**
     * Sets the layout style used for the clusters in the Circular layout style.
     */
    public void setClusterLayoutStyle(int style) {
        // Only clusterLayoutStyle is written, so a value stored under clusterGraphLayoutStyle is
        // still read when this option is cleared.
        setValidEnumeration(getGraph(), "layout:circular:graph:clusterLayoutStyle", style);
    }


    /**
     * Gets the minimum number of circular clusters.
     */
    public int getMinNumberOfClusters() {
        return getLayoutHelper().getIntValue(getInputData(), getGraph(),
            "layout:circular:graph:minNumberOfClusters");
    }


    /**
     *  Get the maximum number of circular clusters allowed.
     */
    public int getMaxNumberOfClusters() {
        return getLayoutHelper().getIntValue(getInputData(), getGraph(),
            "layout:circular:graph:maxNumberOfClusters");
    }


    /**
     * Set the maximum number of circular clusters allowed.
     */
    public void setMaxNumberOfClusters(int clusters) {
        // Nothing here checks that the maximum is at least the minimum.
        getInputData().setOption(getGraph(),
            "layout:circular:graph:maxNumberOfClusters", clusters);
    }


    /**
     * Set the minimum number of circular clusters allowed.
     */
    public void setMinNumberOfClusters(int clusters) {
        getInputData().setOption(getGraph(),
            "layout:circular:graph:minNumberOfClusters", clusters);
    }


    /**
     * Set the cluster size factor.
     */
    public void setClusterSizeFactor(double value) {
        getInputData().setOption(getGraph(), "layout:circular:graph:clusterSizeFactor", value);
    }
    

    /**
     * Get the cluster size factor.
     */
    public double getClusterSizeFactor() {
        return getLayoutHelper().getDoubleValue(getInputData(),
                getGraph(), "layout:circular:graph:clusterSizeFactor");
    }

}

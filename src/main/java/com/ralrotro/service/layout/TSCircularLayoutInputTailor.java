package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;

/**
 * Provides the means by which to tailor input for the circular layout style.
 * For more information on layout styles, see {@link TSGeneralLayoutInputTailor#setLayoutStyle(int)} and
 * {@link TSGeneralLayoutInputTailor#getLayoutStyle()}.
 */
public class TSCircularLayoutInputTailor extends TSGeneralLayoutInputTailor
{


    /**
     * Creates an object to control the layout process of the given graph.
     *
     * @param inputData the data container for the data assigned in this tailor.
     * @param g the graph to perform the layout on.
     */
    public TSCircularLayoutInputTailor(TSServiceInputData inputData, TSDGraph g)
    {
        super(inputData, g);
    }


    /**
     * Creates the service input tailor for laying out a graph.
     *
     * @param inputData the data container for the data assigned in this tailor.
     */
    public TSCircularLayoutInputTailor(TSServiceInputData inputData)
    {
        super(inputData);
    }


    /**
     * Specifies the current layout style to be circular.
     */
    public void setAsCurrentLayoutStyle()
    {
        setLayoutStyle(4);
    }


    /**
     * Sets the quality option for the layout algorithm.
     *
     * @param quality the quality indicator of the layout algorithm: 0, 1 or 2.
     */
    public void setQuality(int quality)
    {
        // Rejects anything outside 0, 1 and 2 before storing, so an invalid quality never reaches
        // the graph's option table.
        validateAttachmentSide(quality);
        
        // Stored as an enumeration on the graph, so getQuality reads it back through the matching
        // getValidEnumeration call.
        setValidEnumeration(
            getGraph(), "layout:circular:graph:quality", quality);
    }


    /**
     * Gets the quality option for the layout algorithm.
     *
     * @return the quality of the layout algorithm.
     */
    public int getQuality()
    {
        // Reads the same key that setQuality writes; a renamed key must change in both places.
        return getValidEnumeration(
            getGraph(), "layout:circular:graph:quality");
    }


    /**
     * Sets the node spacing.
     *
     * @param nodeSpacing the node spacing.
     */
    public void setNodeSpacing(double nodeSpacing)
    {
        // A negative spacing throws error code 32 here, and nothing is written to the input data.
        validateDisconnectedNodeConstantSpacing(nodeSpacing);
        
        // The option is keyed on the current graph, so setGraph must be called first when the
        // tailor was built without a graph.
        getInputData().setOption(
            getGraph(), "layout:circular:graph:nodeSpacing",
            nodeSpacing);
    }


    /**
     * Gets the node spacing.
     *
     * @return the node spacing.
     */
    public double getNodeSpacing()
    {
        // When no value was set for this graph, the layout helper decides what comes back.
        return getLayoutHelper().readDouble(
            getInputData(), getGraph(),
            "layout:circular:graph:nodeSpacing");
    }


    /**
     * Sets the spacing between clusters in the graph.
     *
     * @param clusterSpacing the spacing between graph clusters.
     */
    public void setClusterSpacing(double clusterSpacing)
    {
        // A negative cluster spacing throws error code 32. This is the circular tailor's own
        // private check, not the base class check of the same name.
        validateDisconnectedNodeProportionalSpacing(clusterSpacing);
        
        getInputData().setOption(
            getGraph(), "layout:circular:graph:clusterSpacing",
            clusterSpacing);
    }


    /**
     * Gets the spacing between clusters in the graph.
     *
     * @return the spacing between clusters in the graph.
     */
    public double getClusterSpacing()
    {
        return getLayoutHelper().readDouble(
            getInputData(), getGraph(),
            "layout:circular:graph:clusterSpacing");
    }


    /**
     * Sets the cost of the given graph edge.
     *
     * @param edge the reference to the given graph edge.
     * @param cost the required cost for the edge.
     */
    public void setCost(TSDEdge edge, int cost)
    {
        // Costs below zero throw error code 39. The int argument widens to double for the check.
        validateComponentConstantSpacing(cost);
        
        // The cost is stored per edge, not per graph, so each edge keeps its own value.
        getInputData().setOption(
            edge, "layout:circular:edge:cost", cost);
    }


    /**
     * Gets the cost of the given graph edge.
     *
     * @param edge the reference to the given graph edge.
     * @return the cost of the given graph edge.
     */
    public int getCost(TSDEdge edge)
    {
        return getLayoutHelper().readInt(
            getInputData(), edge, "layout:circular:edge:cost");
    }


    /**
     * Sets the weight of the given graph node.
     *
     * @param node reference to a graph node.
     * @param weight the required weight for the node.
     */
    public void setWeight(TSDNode node, int weight)
    {
        // Weights below zero throw error code 40. This calls the circular tailor's private check,
        // which differs from the base class method of the same name.
        validateComponentProportionalSpacing(weight);
        
        // The weight is stored per node.
        getInputData().setOption(
            node, "layout:circular:node:weight", weight);
    }


    /**
     * Gets the weight of the given graph node.
     *
     * @param node the reference to a graph node.
     * @return the weight of the given graph node.
     */
    public int getWeight(TSDNode node)
    {
        return getLayoutHelper().readInt(
            getInputData(), node, "layout:circular:node:weight");
    }


    
    /**
     * Sets the balance.
     *
     * @param balance the desired balance.
     */
    public void setBalance(double balance)
    {
        // Only values from 0.2 to 5.0 inclusive are accepted; for example, 0.1 or 6.0 throws error
        // code 41.
        validateBalance(balance);
        
        getInputData().setOption(
            getGraph(), "layout:circular:graph:balance", balance);
    }


    /**
     * Gets the balance.
     *
     * @return the balance for the given layout service.
     */
    public double getBalance()
    {
        return getLayoutHelper().readDouble(
            getInputData(), getGraph(),
            "layout:circular:graph:balance");
    }


    /**
     * Gets the layout style used for the clusters. The cluster layout style
     * option is used if set, otherwise the cluster graph layout style option,
     * otherwise the default of the cluster layout style option.
     *
     * @return the layout style used for the clusters.
     */
    public int getClusterLayoutStyle()
    {
        // Both style keys are read as boxed Integers so that null can stand for "never set". The
        // fallback order below depends on that.
        Integer clusterLayoutStyle = (Integer)getInputData().getValue(
            getGraph(), "layout:circular:graph:clusterLayoutStyle");
        Integer clusterGraphLayoutStyle = (Integer)getInputData().getValue(
            getGraph(), "layout:circular:graph:clusterGraphLayoutStyle");

        int tempClusterLayoutStyle;

        // An explicit cluster layout style always wins over the cluster graph layout style.
        if (clusterLayoutStyle != null) {
            tempClusterLayoutStyle = clusterLayoutStyle;
        } else if (clusterGraphLayoutStyle != null) {
            tempClusterLayoutStyle = clusterGraphLayoutStyle;
        } else {
            // Neither key was set, so the helper's value for the cluster layout style key is used.
            tempClusterLayoutStyle = getLayoutHelper().readInt(
                getInputData(), getGraph(), 
                "layout:circular:graph:clusterLayoutStyle");
        }

        // The chosen int is checked against the enumeration for the cluster layout style key,
        // whichever of the two keys supplied it.
        return getValidEnumeration(
            tempClusterLayoutStyle,
            "layout:circular:graph:clusterLayoutStyle");
    }


    /**
     * Sets the layout style used for the clusters.
     *
     * @param clusterGraphLayoutStyle the layout style used for the clusters: 3 or 4.
     */
    public void setClusterLayoutStyle(int clusterGraphLayoutStyle)
    {
        // Only 3 and 4 are accepted; any other value throws error code 42 before anything is
        // stored.
        validateClusterLayoutStyle(clusterGraphLayoutStyle);
        // Only the cluster layout style key is written. Once it is set, it overrides any cluster
        // graph layout style in getClusterLayoutStyle.
        setValidEnumeration(getGraph(), "layout:circular:graph:clusterLayoutStyle", clusterGraphLayoutStyle);
    }


    /**
     * Gets the minimum number of clusters.
     *
     * @return the minimum number of clusters.
     */
    public int getMinNumberOfClusters()
    {
        // The minimum and maximum are stored under separate keys, and neither setter compares one
        // against the other.
        return getLayoutHelper().readInt(
            getInputData(), getGraph(),
            "layout:circular:graph:minNumberOfClusters");
    }


    /**
     * Gets the maximum number of clusters.
     *
     * @return the maximum number of clusters.
     */
    public int getMaxNumberOfClusters()
    {
        return getLayoutHelper().readInt(
            getInputData(), getGraph(),
            "layout:circular:graph:maxNumberOfClusters");
    }


    /**
     * Sets the maximum number of clusters.
     *
     * @param maxNumberOfClusters the maximum number of clusters, at least 1.
     */
    public void setMaxNumberOfClusters(int maxNumberOfClusters)
    {
        // Values below 1 throw error code 44.
        validateMaxNumberOfClusters(maxNumberOfClusters);
        getInputData().setOption(
            getGraph(), "layout:circular:graph:maxNumberOfClusters",
            maxNumberOfClusters);
    }


    /**
     * Sets the minimum number of clusters.
     *
     * @param minNumberOfClusters the minimum number of clusters, at least 1.
     */
    public void setMinNumberOfClusters(int minNumberOfClusters)
    {
        // Values below 1 throw error code 43. The setter does not check whether the value exceeds
        // the stored maximum.
        validateMinNumberOfClusters(minNumberOfClusters);
        
        getInputData().setOption(
            getGraph(),
            "layout:circular:graph:minNumberOfClusters",
            minNumberOfClusters);
    }


    /**
     * Sets the size factor used to scale the size of each cluster.
     *
     * @param clusterSizeFactor the size factor used to scale the size of each cluster.
     */
    public void setClusterSizeFactor(double clusterSizeFactor)
    {
        // Only values from 0.01 to 100.0 inclusive are accepted; for example, 0.005 throws error
        // code 45.
        validateClusterSizeFactor(clusterSizeFactor);
        
        getInputData().setOption(
            getGraph(),"layout:circular:graph:clusterSizeFactor",
            clusterSizeFactor);
    }


    /**
     * Gets the size factor used to scale the size of each cluster.
     *
     * @return the size factor used to scale the size of each cluster.
     */
    public double getClusterSizeFactor()
    {
        return getLayoutHelper().readDouble(
            getInputData(), getGraph(),
            "layout:circular:graph:clusterSizeFactor");
    }


    /**
     * Verifies if the quality is valid.
     *
     * @param quality the quality to be verified.
     */
    private void validateAttachmentSide(int quality)
    {
        // Validates quality, accepting only 0, 1 and 2. Any other value throws error code 38.
        if (quality != 0 &&
            quality != 1 &&
            quality != 2)
        {
            throw new TSServiceException(
                38,
                "Invalid quality specified!");
        }
    }


    /**
     * Verifies if the specified node spacing is valid.
     *
     * @param disconnectedNodeConstantSpacing the node spacing value.
     */
    private void validateDisconnectedNodeConstantSpacing(double disconnectedNodeConstantSpacing)
    {
        // A negative value throws error code 32, with the node spacing message.
        if (disconnectedNodeConstantSpacing < 0 || disconnectedNodeConstantSpacing > Double.POSITIVE_INFINITY)
        {
            throw new TSServiceException(
                32,
                "Invalid node spacing specified!");
        }
    }


    /**
     * Verifies if the specified cluster spacing is valid.
     *
     * @param disconnectedNodeProportionalSpacing the cluster spacing value.
     */
    private void validateDisconnectedNodeProportionalSpacing(double disconnectedNodeProportionalSpacing)
    {
        // A negative value throws error code 32, with the cluster spacing message.
        if (disconnectedNodeProportionalSpacing < 0 || disconnectedNodeProportionalSpacing > Double.POSITIVE_INFINITY)
        {
            throw new TSServiceException(
                32,
                "Invalid cluster spacing specified!");
        }
    }


    /**
     * Verifies if the specified edge cost is valid.
     *
     * @param componentConstantSpacing the edge cost value.
     */
    private void validateComponentConstantSpacing(double componentConstantSpacing)
    {
        // A negative value throws error code 39.
        if (componentConstantSpacing < 0 || componentConstantSpacing > Integer.MAX_VALUE)
        {
            throw new TSServiceException(
                39,
                "Invalid edge cost specified!");
        }
    }


    /**
     * Verifies if the specified node weight is valid.
     *
     * @param componentProportionalSpacing the node weight value.
     */
    private void validateComponentProportionalSpacing(double componentProportionalSpacing)
    {
        // A negative value throws error code 40.
        if (componentProportionalSpacing < 0 || componentProportionalSpacing > Integer.MAX_VALUE)
        {
            throw new TSServiceException(
                40,
                "Invalid node weight specified!");
        }
    }


    /**
     * Verifies if the balance is valid.
     *
     * @param balance the balance to be verified.
     */
    private void validateBalance(double balance)
    {
        // Both bounds are inclusive: 0.2 and 5.0 themselves pass.
        if (balance < 0.2 ||
            balance > 5.0)
        {
            throw new TSServiceException(
                41,
                "Invalid balance specified!");
        }
    }


    /**
     * Verifies the cluster layout style is valid.
     *
     * @param clusterLayoutStyle the cluster layout style to be verified.
     */
    private void validateClusterLayoutStyle(int clusterLayoutStyle)
    {
        // Only 3 and 4 are accepted.
        if (clusterLayoutStyle != 4 &&
            clusterLayoutStyle != 3)
        {
            throw new TSServiceException(
                42,
                "Invalid cluster layout style specified!");
        }
    }


    /**
     * Verifies if the minimum number of clusters is valid.
     *
     * @param minNumberOfClusters the minimum number of clusters to be verified.
     */
    private void validateMinNumberOfClusters(int minNumberOfClusters)
    {
        // Zero and negative counts throw error code 43.
        if (minNumberOfClusters < 1 ||
            minNumberOfClusters > Integer.MAX_VALUE)
        {
            throw new TSServiceException(
                43,
                "Invalid minimum number of clusters specified!");
        }
    }


    /**
     * Verifies if the maximum number of clusters is valid.
     *
     * @param maxNumberOfClusters the maximum number of clusters to be verified.
     */
    private void validateMaxNumberOfClusters(int maxNumberOfClusters)
    {
        // Zero and negative counts throw error code 44.
        if (maxNumberOfClusters < 1 ||
            maxNumberOfClusters > Integer.MAX_VALUE)
        {
            throw new TSServiceException(
                44,
                "Invalid maximum number of clusters specified!");
        }
    }


    /**
     * Verifies if the cluster size factor is valid.
     *
     * @param clusterSizeFactor the cluster size factor to be verified.
     */
    private void validateClusterSizeFactor(double clusterSizeFactor)
    {
        // Both bounds are inclusive: 0.01 and 100.0 pass.
        if (clusterSizeFactor < 0.01 ||
            clusterSizeFactor > 100.0)
        {
            throw new TSServiceException(
                45,
                "Invalid cluster size factor specified!");
        }
    }

}

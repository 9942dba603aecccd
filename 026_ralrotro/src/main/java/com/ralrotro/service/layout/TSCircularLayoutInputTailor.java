package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

/**
 * This input tailor is an utility class that allows the user to conveniently interface with
 * objects that can be accessed with the help of the TSLayoutService.  It is highly
 * preferable to use this utility class than to explicitly set or get options on any
 * objects when the operations involved are tailored to the TSLayoutService.
 * It is tailored to the circular layout style option.
 *
 */
public class TSCircularLayoutInputTailor
    extends TSGeneralLayoutInputTailor
{

    /**
     * Constructs an tailor with the supplied input data and graph.
     *
     * @param inputData The input data to be tailored.
     * @param graph The graph.
     *
     */
    public TSCircularLayoutInputTailor(TSServiceInputData inputData, TSDGraph graph)
    {
        // Both tailor constructors delegate all setup to the general tailor, which marks the input
        // data as belonging to the layout service.
        super(inputData, graph);
    }

    /**
     * Constructs an tailor with the supplied input data.
     *
     * @param inputData The input data to be tailored.
     *
     */
    public TSCircularLayoutInputTailor(TSServiceInputData inputData)
    {
        // This form gives no graph, so the graph-level accessors rely on whatever graph the
        // general tailor resolves.
        super(inputData);
    }


    /**
     * This method marks this style of layout to be the current
     * style of layout to be applied to the graphs to be laid out.
     *
     */
    public void setAsCurrentLayoutStyle() {
        // The style index 4 is the value this tailor uses for the circular layout style.
        setLayoutStyle(4);
    }


    /**
     * This method sets the quality of graph layout to use. Higher quality comes
     * at the expense of performance and vice versa.
     * @param quality Quality of graph layout algorithm.
     *
     */
    public void setQuality(int quality) {
        // Quality is a graph-level option, and higher values trade speed for a better result.
        getInputData().setOption(getGraph(),
                                    "layout:circular:graph:quality",
                                    quality);
    }

    /**
     * This method gets the quality of graph layout to use.
     * @return the quality setting of the circular layout algorithm.
     *
     */
    public int getQuality() {
        // The helper cast relies on the base tailor creating a layout error mapper that is also a
        // LayoutOptionHelper.
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(getInputData(), getGraph(),
                                                   "layout:circular:graph:quality");
    }

    /**
     * This method sets the clearance between nodes
     * in the circular layout style.
     * @param nodeSpacing For a cluster, this is the clearance distance between
     * nodes.
     *
     */
    public void setNodeSpacing(double nodeSpacing) {
        // Node spacing is stored on the graph and applies to the clearance between nodes inside
        // each cluster.
        getInputData().setOption(getGraph(),
                                    "layout:circular:graph:nodeSpacing",
                                    nodeSpacing);
    }


    /**
     * This method gets how much space to put around nodes in
     * the circular layout.
     * @return the clearance between nodes in the
     * circular layout style.
     * @see #setNodeSpacing
     *
     */

    public double getNodeSpacing() {
        // The getter returns the stored value, or the helper's default when none was set.
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(getInputData(), getGraph(),
                                                      "layout:circular:graph:nodeSpacing");
    }


    /**
     * This method sets the clearance between clusters in the circular layout
     * style instance.
     * @param clusterSpacing the clearance between clusters in the circular layout.
     *
     */
    public void setClusterSpacing(double clusterSpacing) {
        // Cluster spacing is the clearance between whole clusters, as opposed to between the nodes
        // inside one cluster.
        getInputData().setOption(getGraph(),
                                    "layout:circular:graph:clusterSpacing",
                                    clusterSpacing);
    }


    /**
     * This method gets the clearance between clusters in the circular layout
     * style.
     * @return the clearance between clusters in the circular layout style.
     * @see #setClusterSpacing
     *
     */
    public double getClusterSpacing() {
        // The getter reads back the same key the setter writes.
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(getInputData(), getGraph(),
                                                      "layout:circular:graph:clusterSpacing");
    }


    /**
     * This method sets the cost of an edge to use during clustering.
     * @param edge The edge whose clustering cost is to be set.
     * @param cost Clustering cost of the edge.
     *
     */
    public void setCost(TSDEdge edge, int cost) {
        // Cost is an edge-level option, so it is stored on the edge rather than on the graph.
        getInputData().setOption(edge,
                                    "layout:circular:edge:cost",
                                    cost);
    }


    /**
     * This method gets the clustering cost of the edge.
     * @param edge The edge whose clustering cost is returned.
     * @return the clustering cost of the supplied Edge.
     *
     */
    public int getCost(TSDEdge edge) {
        // The getter uses the edge itself as the option owner.
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(getInputData(), edge,
                                                   "layout:circular:edge:cost");
    }


    /**
     * This method sets the clustering weight of a node.
     * @param node The node whose clustering weight is to be set.
     * @param weight Clustering weight of the node.
     *
     */
    public void setWeight(TSDNode node, int weight) {
        // Weight is stored per node and is used during clustering.
        getInputData().setOption(node,
                                    "layout:circular:node:weight",
                                    weight);
    }


    /**
     * This method gets the clustering weight of a node.
     * @param node The node whose clustering weight is returned.
     * @return the clustering weight of the supplied node.
     * @see #setWeight
     *
     */
    public int getWeight(TSDNode node) {
        // The getter uses the node itself as the option owner.
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(getInputData(), node,
                                                   "layout:circular:node:weight");
    }


    /**
     * This method sets the balance of cluster sizes to use in the circular layout algorithm.
     * @param balance the balance of cluster sizes.
     *
     */
    public void setBalance(double balance) {
        // Balance is a graph-level setting for how even the cluster sizes should be.
        getInputData().setOption(getGraph(),
                                    "layout:circular:graph:balance",
                                    balance);
    }


    /**
     * This method gets the balance of cluster sizes to use in the circular layout algorithm.
     * @return the balance setting of the circular layout algorithm.
     * @see #setBalance
     *
     */
    public double getBalance() {
        // The getter reads back the balance key on the graph.
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(getInputData(), getGraph(),
                                                      "layout:circular:graph:balance");
    }


    /**
     * This method gets the cluster graph layout style set for the circular style layout.
     * @return the layout style used to draw the cluster graph.
     * @see #setClusterGraphLayoutStyle
     *
     */
    public int getClusterGraphLayoutStyle() {
        // The returned value is a layout style index, on the same scale as setLayoutStyle.
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(getInputData(), getGraph(),
                                                   "layout:circular:graph:clusterGraphLayoutStyle");
    }


    /**
     * This method determines which layout
     * style will be used to draw the cluster graph.
     * @param layoutStyle The layout style used to draw the cluster graph.
     *
     */
    public void setClusterGraphLayoutStyle(int layoutStyle) {
        // The style given here applies only to drawing the cluster graph.
        getInputData().setOption(getGraph(),
                                    "layout:circular:graph:clusterGraphLayoutStyle",
                                    layoutStyle);
    }


    /**
     * This method lets the user access the minimum number of clusters in the circular
     * layout algorithm.
     * @return the minimum number of clusters set in the layout algorithm
     * @see #setMinNumberOfClusters
     *
     */
    public int getMinNumberOfClusters() {
        // Minimum and maximum cluster counts are stored as separate keys, and nothing in this
        // class checks that min does not exceed max.
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(getInputData(), getGraph(),
                                                   "layout:circular:graph:minNumberOfClusters");
    }


    /**
     * This method lets the user access the maximum number of clusters to find in the circular
     * layout.
     * @return the maximum number of clusters set in the layout algorithm
     * @see #setMaxNumberOfClusters
     *
     */
    public int getMaxNumberOfClusters() {
        // The getter reads back the maximum cluster count from the graph.
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(getInputData(), getGraph(),
                                                   "layout:circular:graph:maxNumberOfClusters");
    }


    /**
     * This method sets the maximum number of clusters in the layout.
     * @param numberOfClusters Maximum number of clusters in the layout.
     *
     */
    public void setMaxNumberOfClusters(int numberOfClusters) {
        // This value bounds the number of clusters from above.
        getInputData().setOption(getGraph(),
                                    "layout:circular:graph:maxNumberOfClusters",
                                    numberOfClusters);
    }


    /**
     * This method sets the minimum number of clusters to find.
     * @param min Minimum number of clusters in the layout.
     *
     */
    public void setMinNumberOfClusters(int min) {
        // This value bounds the number of clusters from below.
        getInputData().setOption(getGraph(),
                                    "layout:circular:graph:minNumberOfClusters",
                                    min);
    }

    /**
     * Sets the radius normalization factor for all clusters.
     *
     * @param clusterSizeFactor the new cluster size factor.
     */
    public void setClusterSizeFactor(double clusterSizeFactor) {
        // This factor scales the normalized radius of every cluster.
        getInputData().setOption(getGraph(),
                "layout:circular:graph:clusterSizeFactor",
                clusterSizeFactor);
    }

    /**
     * Gets the radius normalization factor for all clusters.
     *
     * @return the cluster size factor.
     */
    public double getClusterSizeFactor() {
        // The getter reads back the cluster size factor from the graph.
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(getInputData(), getGraph(),
                "layout:circular:graph:clusterSizeFactor");
    }

}

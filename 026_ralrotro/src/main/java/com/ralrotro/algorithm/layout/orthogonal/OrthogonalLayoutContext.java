package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDGraph;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Context that holds the layers, the per-graph layout settings, the labeling
 * flag and the gaps of the orthogonal layout.
 * 
 */
public class OrthogonalLayoutContext extends LayoutContext2 {

    /**
     * Null until setLayers is called. The caller's list is stored without copying.
     */
    private List layers = null;

    /**
     * One settings object per graph. Putting a second for the same graph replaces the first.
     */
    private Map layoutsByGraph = new HashMap();

    private boolean labelingEnabled;

    /**
     * Both gaps start at 8.0 until they are set.
     */
    private double horizontalGap = 8.0;

    private double verticalGap = 8.0;


    /**
     * Creates a new instance.
     *
     */
    public OrthogonalLayoutContext() {
        super();
    }


    /**
     * Returns the list of layers.
     *
     * @return  The list of layers, or <code>null</code>.
     */
    public List getLayers() {
        return layers;
    }


    /**
     * Sets the list of layers.
     *
     * @param  layers
     * The list of layers.
     */
    public void setLayers(
        List layers) {

        this.layers = layers;
    }


    /**
     *  Put the layout setting for a specified graph.
     *
     * @param graph The graph.
     * @param settings An OrthogonalLayoutSettings object.
     */
    public void putLayout(
        TSDGraph graph,
        OrthogonalLayoutSettings settings) {

        layoutsByGraph.put(graph, settings);
    }


    /**
     * Returns the layout setting for a specified graph.
     *
     * @param graph The graph.
     *
     * @return the OrthogonalLayoutSettings object for the specified graph,
     * or null if none was put for it.
     */
    public OrthogonalLayoutSettings getLayout(
        TSDGraph graph) {

        return (OrthogonalLayoutSettings) layoutsByGraph.get(graph);
    }


    /**
     * Returns true if labeling is enabled for the graph(s) to the layout, false otherwise.
     *
     * @return true if labeling is enabled for the graph(s) to the layout, otherwise false.
     */
    public boolean isLabelingEnabled() {
        return labelingEnabled;
    }


    /**
     * Enables or disables labeling for the graph(s) to the layout.
     *
     * @param  labelingEnabled
     * true or false.
     */
    public void setLabelingEnabled(
        boolean labelingEnabled) {

        this.labelingEnabled = labelingEnabled;
    }


    /**
     * Returns the horizontal gap.
     *
     * @return  the horizontal gap.
     */
    public double getHorizontalGap() {
        return horizontalGap;
    }


    /**
     * Sets the horizontal gap.
     *
     * @param  horizontalGap
     * The horizontal gap.
     */
    public void setHorizontalGap(
        double horizontalGap) {

        this.horizontalGap = horizontalGap;
    }


    /**
     * Returns the vertical gap.
     *
     * @return  the vertical gap.
     */
    public double getVerticalGap() {
        return verticalGap;
    }


    /**
     * Sets the vertical gap.
     *
     * @param  verticalGap
     * The vertical gap.
     */
    public void setVerticalGap(
        double verticalGap) {

        this.verticalGap = verticalGap;
    }
}
